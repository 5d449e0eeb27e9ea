// Stand-in for Play services' Tasks.call (renamed): runs the task on the executor.
package tech.talvodor.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskRunner {

    private TaskRunner() {
    }

    public static void call(Callable<?> task, Executor executor) {
        executor.execute(() -> {
            try {
                task.call();
            } catch (Exception ignored) {
            }
        });
    }
}
