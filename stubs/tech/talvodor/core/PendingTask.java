// Stands in for a renamed library request/task: keeps its state, run() and cancel() only mark it.
package tech.talvodor.core;

public class PendingTask {
    public final Object lock = new Object();
    public int state;
    public boolean canceled;
    public boolean finished;

    public boolean isFinished() {
        return finished;
    }

    public void run() {
        finished = true;
    }

    public void cancel() {
        canceled = true;
    }
}
