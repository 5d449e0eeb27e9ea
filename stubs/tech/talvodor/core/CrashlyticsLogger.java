// Stand-in for Firebase Crashlytics' recordException helper (a name some callers use for it): hands the
// exception to the crash reporter's worker, which logs it.
package tech.talvodor.core;

import java.util.concurrent.Executor;

public final class CrashlyticsLogger {

    private CrashlyticsLogger() {
    }

    public static void logException(CrashReporterCore core, Throwable error, Executor worker) {
        worker.execute(new ExceptionLog(core, error));
    }
}
