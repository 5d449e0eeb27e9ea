// Stand-in for Firebase Crashlytics' worker, as the callers cast it; ij1 implements it.
package tech.talvodor.core;

import java.util.concurrent.Executor;

public interface CrashWorker extends Executor {

    void submit(Runnable task);
}
