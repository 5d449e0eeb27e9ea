// Stand-in for Firebase Crashlytics' log-exception task: hands the exception to the core, which logs it.
package tech.talvodor.core;

public class ExceptionLog implements Runnable {

    private final CrashReporterCore core;
    private final Throwable error;

    public ExceptionLog(CrashReporterCore core, Throwable error) {
        this.core = core;
        this.error = error;
    }

    @Override
    public void run() {
        core.logException(error);
    }
}
