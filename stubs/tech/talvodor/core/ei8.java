// Stand-in for AndroidX core's renamed ViewCompat holder of per-view tags.
package tech.talvodor.core;

import java.util.WeakHashMap;

public final class ei8 {
    public static final WeakHashMap a = new WeakHashMap();

    private ei8() {
    }
}
