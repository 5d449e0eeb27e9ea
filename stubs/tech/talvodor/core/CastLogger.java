// Stand-in for the Cast SDK's logger (renamed); writes to Logcat.
package tech.talvodor.core;

import android.util.Log;

public final class CastLogger {
    public final String tag;

    public CastLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
