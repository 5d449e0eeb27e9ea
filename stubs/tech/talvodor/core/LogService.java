// Stands in for WorkManager's renamed logger: hands debug lines on to android.util.Log.
package tech.talvodor.core;

import android.util.Log;

public final class LogService {
    private static final LogService INSTANCE = new LogService();

    public static LogService get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
