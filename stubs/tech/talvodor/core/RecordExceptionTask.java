// Stand-in for Firebase Crashlytics' log-exception task (a name some callers use for it); see ExceptionLog.
package tech.talvodor.core;

public class RecordExceptionTask extends ExceptionLog {

    public RecordExceptionTask(CrashReporterCore core, Throwable error) {
        super(core, error);
    }
}
