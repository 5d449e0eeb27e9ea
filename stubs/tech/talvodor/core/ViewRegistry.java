// Stand-in for AndroidX ViewCompat's static view map under another renamed name (only read, never used).
package tech.talvodor.core;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap<Object, Object> viewMap = new WeakHashMap<>();

    private ViewRegistry() {
    }
}
