// Stand-in for Play Core's internal logger under its renamed name: writes to the debug log.
package tech.talvodor.core;

import android.util.Log;

public final class InstallLogger {
    private final String tag;

    public InstallLogger(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void log(String format, Object... args) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, args));
        }
    }
}
