// Stand-in for a renamed executor registry entry.
package tech.talvodor.core;

import java.util.concurrent.Executor;

public final class ExecutorEntry {
    public final Executor executor;

    public ExecutorEntry(Executor executor) {
        this.executor = executor;
    }
}
