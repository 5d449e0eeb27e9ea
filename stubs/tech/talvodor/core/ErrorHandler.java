// Stand-in for Firebase Crashlytics' worker, as the callers cast it; ij1 implements it.
package tech.talvodor.core;

import java.util.concurrent.Executor;

public interface ErrorHandler extends Executor {

    void post(Runnable task);

    void submit(Runnable task);

    void handle(Runnable task);

    static void fail(String message) {
        throw new NullPointerException(message);
    }
}
