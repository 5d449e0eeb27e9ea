/*
 * Writes failure messages to logcat under the tag "Jeune", at error level except for warn, which
 * uses warning level. Nothing is thrown, so callers carry on after logging.
 */
package tech.talvodor.core;

import android.util.Log;

/** Logs failures that the callers let pass (missing views, bad input, missing components) to logcat. */
public final class FailureLog {

    private static final String TAG = "Jeune";

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }

    /**
     * Logs a fixed message and takes no input.
     */
    public static void failInvalidWireType() {
        Log.e(TAG, "Protocol message tag had invalid wire type.");
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }

    /** Logs prefix + value + suffix. */
    public static void logWrapped(Object value, String suffix, String prefix) {
        // The parameters come in the order value, suffix, prefix, but the text is prefix, value,
        // suffix, so ("id", ".", "bad ") logs "bad id.".
        Log.e(TAG, prefix + value + suffix);
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void report(String message, Throwable error) {
        // Passing the throwable makes logcat print its stack trace after the message.
        Log.e(TAG, message, error);
    }

    public static void reportNull(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
