// Stand-in for the Mobile Ads SDK's client logger (renamed); writes to Logcat.
package tech.talvodor.core;

import android.util.Log;

public final class AdLogger {
    public static int logLevel = Log.WARN;

    private AdLogger() {
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
