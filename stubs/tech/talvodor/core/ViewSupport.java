// Stand-in for a renamed AndroidX ViewCompat internal: its per-view animator map.
package tech.talvodor.core;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    private ViewSupport() {
    }
}
