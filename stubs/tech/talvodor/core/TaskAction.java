// Stand-in for a renamed ad task step of the Mobile Ads SDK; with no ads here it does nothing.
package tech.talvodor.core;

public final class TaskAction implements Runnable {
    public final AdTask task;
    public final byte kind;

    public TaskAction(AdTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
