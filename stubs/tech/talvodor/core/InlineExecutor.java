// Stand-in for Guava's MoreExecutors.directExecutor (renamed): runs each task on the calling thread.
package tech.talvodor.core;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    public static final InlineExecutor INSTANCE = new InlineExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
