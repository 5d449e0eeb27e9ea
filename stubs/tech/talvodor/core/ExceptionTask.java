// Stand-in for Firebase Crashlytics' log-exception task (a name some callers use for it); see ExceptionLog.
package tech.talvodor.core;

public class ExceptionTask extends ExceptionLog {

    public ExceptionTask(CrashReporterCore core, Throwable error) {
        super(core, error);
    }
}
