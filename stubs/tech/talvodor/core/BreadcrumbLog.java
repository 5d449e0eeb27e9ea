// Stand-in for Firebase Crashlytics' log-breadcrumb task (renamed): writes the message to the local log.
package tech.talvodor.core;

import android.util.Log;

public final class BreadcrumbLog implements Runnable {
    public final CrashReporterCore core;
    public final long timestamp;
    public final String message;
    public final byte kind;

    public BreadcrumbLog(CrashReporterCore core, long timestamp, String message, byte kind) {
        this.core = core;
        this.timestamp = timestamp;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("FirebaseCrashlytics", timestamp + " " + message);
    }
}
