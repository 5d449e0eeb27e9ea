// Stand-in for Firebase Crashlytics' log-exception task (a name some callers use for it); see ExceptionLog.
package tech.talvodor.core;

public class LogExceptionTask extends ExceptionLog {

    public LogExceptionTask(CrashReporterCore core, Throwable error) {
        super(core, error);
    }
}
