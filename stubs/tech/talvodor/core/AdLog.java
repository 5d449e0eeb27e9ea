// Stand-in for the Google Mobile Ads SDK's internal logger (renamed); writes to Logcat.
package tech.talvodor.core;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    /**
     * Nothing reads level; unlike the SDK logger, every message is logged.
     */
    public static int level = 4;

    public static void notice(String message, Throwable error) {
        Log.i("Ads", message, error);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
