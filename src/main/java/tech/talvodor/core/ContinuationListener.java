/*
 * Adapts task callbacks to one continuation: onSuccess resumes it with the call response,
 * onFailure resumes it with a Failure wrapping the throwable, and onComplete chooses among the
 * exception, cancellation and result.
 */
package tech.talvodor.core;

/**
 * Forwards call and task outcomes to a continuation.
 */
public final class ContinuationListener implements SuccessFailureListener, CompleteListener {
    public final ContinuationHandle continuation;

    public ContinuationListener(ContinuationHandle continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(Task2 t, CallResponse result) {
        continuation.resumeWith(result);
    }

    @Override
    public void onComplete(TaskResult it) {
        Exception exception = it.getException();
        // A present exception wins over the canceled flag, and a canceled task without an
        // exception calls cancel with a null cause.
        if (exception == null) {
            if (it.canceled) {
                continuation.cancel(null);
            } else {
                continuation.resumeWith(it.getResult());
            }
        } else {
            continuation.resumeWith(new Failure(exception));
        }
    }

    @Override
    public void onFailure(Task2 t, Throwable exception) {
        Failure failed = new Failure(exception);
        continuation.resumeWith(failed);
    }
}
