// Stand-in for a renamed AndroidX ViewCompat internal: its per-view map.
package tech.talvodor.core;

import java.util.WeakHashMap;

public final class ViewCompatStore {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewCompatStore() {
    }
}
