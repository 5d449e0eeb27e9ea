/*
 * A single shared job that reports itself active forever and can't be cancelled or completed.
 * Status queries return fixed answers and cancel does nothing. Handler registrations return the
 * shared NoOpHandle without storing the handler. getCancellationException and join, which would
 * need an end state, throw instead.
 */
package tech.talvodor.core;

import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends ContextElement implements JobContract {
    public static final NonCancellableJob INSTANCE = new NonCancellableJob(ElementKeys.JOB);

    public NonCancellableJob(ContextKey key) {
        super(key);
    }

    @Override
    public final boolean isCompleted() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active");
    }

    /**
     * Returns false because the job is already active and there is nothing to start.
     */
    @Override
    public final boolean start() {
        return false;
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }

    @Override
    public final ChildLink attachChild(ChildTask child) {
        return NoOpHandle.INSTANCE;
    }

    /**
     * The handler is not stored, so this class never calls it.
     */
    @Override
    public final DisposableRef invokeOnCompletion(CompletionHandler handler) {
        return NoOpHandle.INSTANCE;
    }

    @Override
    public final DisposableRef registerCompletionHandler(boolean onCancel, boolean immediate, CompletionCallback callback) {
        return NoOpHandle.INSTANCE;
    }

    @Override
    public final Object join(ResumeCallback continuation) {
        throw new UnsupportedOperationException("This job is always active");
    }
}
