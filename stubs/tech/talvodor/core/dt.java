// Stand-in for Firebase Crashlytics' log-exception task under its renamed name; see ExceptionLog.
package tech.talvodor.core;

public class dt extends ExceptionLog {

    public dt(bi1 core, Throwable error) {
        super(core, error);
    }
}
