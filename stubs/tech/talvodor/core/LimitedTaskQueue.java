// Stand-in for kotlinx.coroutines' LimitedDispatcher (renamed): a queue of tasks run by one worker at a time.
package tech.talvodor.core;

import java.util.concurrent.ConcurrentLinkedQueue;

public class LimitedTaskQueue {
    public final TaskDispatcher dispatcher;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public LimitedTaskQueue(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public Runnable pollTask() {
        return queue.poll();
    }
}
