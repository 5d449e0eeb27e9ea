// Stand-in for AndroidX ViewCompat's static view map under its renamed name (only read, never used).
package tech.talvodor.core;

import java.util.WeakHashMap;

public final class ViewCompatStore {
    public static final WeakHashMap<Object, Object> cache = new WeakHashMap<>();
    public static final WeakHashMap<Object, Object> viewMap = cache;
    public static final WeakHashMap<Object, Object> registry = cache;

    private ViewCompatStore() {
    }
}
