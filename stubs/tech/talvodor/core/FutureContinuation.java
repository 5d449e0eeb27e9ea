// Stand-in for kotlinx.coroutines' CancellableContinuation as a future's await sees it (renamed).
package tech.talvodor.core;

public interface FutureContinuation {
    boolean cancel(Throwable cause);

    void resumeWith(Object result);
}
