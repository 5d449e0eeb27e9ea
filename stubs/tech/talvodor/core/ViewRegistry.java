// Stands in for AndroidX ViewCompat's renamed static view map (a WeakHashMap the callers read and leave alone).
package tech.talvodor.core;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();
    public static final WeakHashMap views = new WeakHashMap();

    private ViewRegistry() {
    }
}
