// Stand-in for Firebase Crashlytics' renamed logger.
package tech.talvodor.core;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void error(String message) {
        Log.e("FirebaseCrashlytics", message);
    }
}
