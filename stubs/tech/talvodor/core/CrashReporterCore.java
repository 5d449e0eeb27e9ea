// Stand-in for Firebase Crashlytics' CrashlyticsCore: records exceptions on this device only (logs them) and sends nothing.
package tech.talvodor.core;

import android.util.Log;

public class CrashReporterCore {

    /** Crashlytics' workers; the renamed callers reach them under several field names. */
    public static final class Workers {
        public final ij1 common = new ij1();
        public final ij1 commonWorker = common;
        public final ij1 diskWorker = common;
        public final ij1 handler = common;
        public final ij1 background = common;
        public final ij1 queue = common;
        public final ij1 config = common;
        public final ij1 b = common;
        public final ij1 errorHandler = common;
        public final ij1 executor = common;
    }

    public final Workers workers = new Workers();
    public final Workers settings = workers;
    public final Workers o = workers;
    public final Workers errors = workers;
    public final Workers handlers = workers;
    public final Workers worker = workers;
    public final Workers backgroundWorker = workers;

    void logException(Throwable error) {
        Log.w("FirebaseCrashlytics", "Non-fatal exception recorded", error);
    }

    /** When this core started; breadcrumbs are timed from it. */
    public final long startTime = System.currentTimeMillis();
}
