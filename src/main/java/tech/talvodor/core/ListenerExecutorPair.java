/*
 * Pairs a change listener with the executor it should run on. Equality and hash code depend only
 * on the listener's identity and ignore the executor, so two pairs with the same listener but
 * different executors count as equal.
 */
package tech.talvodor.core;

import java.util.concurrent.Executor;

public final class ListenerExecutorPair {
    public final ChangeListener listener;
    public final Executor executor;

    public ListenerExecutorPair(ChangeListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ListenerExecutorPair) {
            return this.listener == ((ListenerExecutorPair) o).listener;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.listener.hashCode();
    }
}
