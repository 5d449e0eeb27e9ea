// Stand-in for Firebase Crashlytics' recordException helper under its renamed name.
package tech.talvodor.core;

import java.util.concurrent.Executor;

public final class x15 {

    private x15() {
    }

    public static void x(CrashReporterCore core, Throwable error, Executor worker) {
        worker.execute(new ExceptionLog(core, error));
    }
}
