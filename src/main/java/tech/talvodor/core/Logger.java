package tech.talvodor.core;

import android.util.Log;

/** Logs the app's warnings and errors to logcat. */
public final class Logger {

    private static final String TAG = "Jeune";

    private Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
