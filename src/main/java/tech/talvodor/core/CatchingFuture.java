/*
 * Passes a successful input result straight through with set; fallback casts the stored fallback
 * to ExceptionFunction and returns what it yields for the cause.
 */
package tech.talvodor.core;

public final class CatchingFuture extends AbstractCatchingFuture {
    public CatchingFuture(
            ListenableFuture input,
            Class exceptionType,
            Object fallback) {
        super(input, exceptionType, fallback);
    }

    @Override
    public final void onSuccess(Object result) {
        set(result);
    }

    @Override
    public final Object fallback(Object fallback, Throwable cause) {
        return ((ExceptionFunction) fallback).apply(cause);
    }
}
