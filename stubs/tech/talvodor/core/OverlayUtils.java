// Stand-in for the Mobile Ads SDK's overlay helpers (renamed): the policy-validator overlay is never enabled.
package tech.talvodor.core;

import android.content.Context;
import android.view.WindowManager;

public final class OverlayUtils {
    private OverlayUtils() {
    }

    public static boolean isOverlayEnabled(Context context, Object settings) {
        return false;
    }

    public static WindowManager.LayoutParams overlayLayoutParams() {
        return new WindowManager.LayoutParams(-1, -1, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, 0, -3);
    }
}
