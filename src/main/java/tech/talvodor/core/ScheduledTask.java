/*
 * A Runnable that, when run, posts a TaskRunnable wrapping itself to the service's worker thread,
 * so position and duration travel with it.
 */
package tech.talvodor.core;

import java.util.Objects;

public final class ScheduledTask implements Runnable {
    public final TimerOwner owner;
    public final long position;
    public final long duration;

    public ScheduledTask(TimerOwner owner, long position, long duration) {
        // A null owner fails here at construction rather than later inside run.
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // checkInitialized is called on the worker before post, so the post happens only after
        // that call returns.
        WorkerThread handler = ((ServiceCore) ((ServiceWrapper) this.owner.service).core).worker;
        ServiceCore.checkInitialized(handler);
        handler.post(new TaskRunnable(this, (byte) 8));
    }
}
