/*
 * A shared processor that discards every request and shows a fixed name.
 */
package tech.talvodor.core;

import org.jetbrains.annotations.NotNull;

public final class NoopLogRecordProcessor implements Shutdownable {
    public static final NoopLogRecordProcessor INSTANCE = new NoopLogRecordProcessor();

    /**
     * Neither the request nor the callback is touched, so callers waiting on the callback get
     * nothing back.
     */
    @Override
    public final void handleRequest(@NotNull LogContext request, @NotNull LogRecordEntry callback) {
        // Noop
    }

    @NotNull
    @Override
    public final String toString() {
        return "NoopLogRecordProcessor";
    }
}
