// Stand-in for Firebase Crashlytics' logger (a name some callers use): logs to logcat.
package tech.talvodor.core;

import android.util.Log;

public final class DebugLog {

    private DebugLog() {
    }

    public static void warning(String message) {
        Log.w("FirebaseCrashlytics", message);
    }
}
