/*
 * Static logging helpers under the tag "Jeune". warn logs at warning level and every other method
 * at error level, each passing the caller's message as is or a fixed text. None of them throws,
 * including the throw- and fail-named ones, so the caller carries on after the call.
 */
package tech.talvodor.core;

import android.util.Log;

/** Logs failed checks and unexpected states, which the callers let pass, to logcat. */
public final class Logger2 {

    private static final String TAG = "Jeune";

    /**
     * Private, so the class is used only through its static methods.
     */
    private Logger2() {
    }

    public static void argumentError(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void fail() {
        Log.e(TAG, "Failed.");
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }

    public static void illegalArgument(String message) {
        Log.e(TAG, message);
    }

    public static void illegalState(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logUnexpected() {
        Log.e(TAG, "Unexpected state.");
    }

    /**
     * noWhenBranch, noWhenBranchMatched, reportUnmatchedBranch and unexpectedBranch all log the
     * same fixed text, so the log line does not tell them apart.
     */
    public static void noWhenBranch() {
        Log.e(TAG, "No when branch matched.");
    }

    public static void noWhenBranchMatched() {
        Log.e(TAG, "No when branch matched.");
    }

    public static void reportEndOfInput() {
        Log.e(TAG, "Unexpected end of input.");
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }

    public static void reportFailure(String message) {
        Log.e(TAG, message);
    }

    public static void reportInvalid(String message) {
        Log.e(TAG, message);
    }

    public static void reportInvalidArgument(String message) {
        Log.e(TAG, message);
    }

    public static void reportInvalidState(String message) {
        Log.e(TAG, message);
    }

    public static void reportUnmatchedBranch() {
        Log.e(TAG, "No when branch matched.");
    }

    public static void stateError(String message) {
        Log.e(TAG, message);
    }

    /**
     * This method only writes a log line; no ConcurrentModificationException is raised.
     */
    public static void throwConcurrentModification() {
        Log.e(TAG, "Concurrent modification.");
    }

    public static void throwIllegalState(String message) {
        Log.e(TAG, message);
    }

    public static void unexpectedBranch() {
        Log.e(TAG, "No when branch matched.");
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
