// Stand-in for Firebase Crashlytics' logger: logs its warnings to logcat.
package tech.talvodor.core;

import android.util.Log;

public final class CrashLogger {

    private CrashLogger() {
    }

    public static void warn(String message) {
        Log.w("FirebaseCrashlytics", message);
    }
}
