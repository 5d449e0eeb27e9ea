/*
 * Pool entry whose reset() cancels the task it wraps.
 */
package tech.talvodor.core;

public final class TaskCancelAdapter extends PoolableEntry {
    public final CancellableTask task;

    public TaskCancelAdapter(CancellableTask task) {
        this.task = task;
    }

    @Override
    public final void reset() {
        this.task.cancel();
    }
}
