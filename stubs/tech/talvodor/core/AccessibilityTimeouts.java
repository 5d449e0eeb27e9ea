// Stands in for Material's renamed accessibility timeout lookup: the system's recommended time for a long bar.
package tech.talvodor.core;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityTimeouts {
    private static final int LONG_DURATION_MS = 2750;

    public static int getRecommendedTimeout(AccessibilityManager manager, int flags) {
        return manager.getRecommendedTimeoutMillis(LONG_DURATION_MS, flags);
    }
}
