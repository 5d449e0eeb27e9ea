/*
 * Wraps a Task2 so that enqueue hands the delegate a RemoteEventSink built from this wrapper and
 * the caller's callback. Every other call is forwarded unchanged to the delegate.
 */
package tech.talvodor.core;

import java.util.concurrent.Executor;

public final class ExecutingCallWrapper implements Task2 {
    public final Executor callbackExecutor;
    public final Task2 delegate;

    public ExecutingCallWrapper(Executor executor, Task2 call) {
        callbackExecutor = executor;
        delegate = call;
    }

    @Override
    public final boolean isActive() {
        return this.delegate.isActive();
    }

    @Override
    public final void enqueue(Callback callback) {
        // The sink gets this wrapper, so it can reach callbackExecutor as well as the original
        // callback.
        RemoteEventSink remoteEventSink = new RemoteEventSink(this, callback);
        this.delegate.enqueue(remoteEventSink);
    }

    @Override
    public final HttpRequest request() {
        return this.delegate.request();
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final Task2 clone() {
        // The delegate is cloned and wrapped again with the same executor, so the copy still
        // routes callbacks through a RemoteEventSink.
        Task2 cloned = this.delegate.clone();
        return new ExecutingCallWrapper(callbackExecutor, cloned);
    }

    @Override
    public final VariableCache getTimeout() {
        return this.delegate.getTimeout();
    }

}
