/*
 * Concrete TaskBase that passes its source and broadcast helper straight to the base constructor.
 */
package tech.talvodor.core;

public final class TaskWrapper extends TaskBase {
    public TaskWrapper(TaskSource source, BroadcastHelper broadcastHelper) {
        super(source, broadcastHelper);
    }
}
