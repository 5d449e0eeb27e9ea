// Stand-in for a renamed serial executor: runs its tasks one after another, under its lock.
package tech.talvodor.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialQueue {
    public final Object lock = new Object();
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;

    public SerialQueue(Executor executor) {
        this.executor = executor;
    }

    public void scheduleNext() {
        Runnable next = tasks.poll();
        if (next != null) {
            executor.execute(next);
        }
    }
}
