// Stand-in for androidx.work.WorkManager under its second name: enqueue is nq8's a.
package tech.talvodor.core;

public abstract class WorkManager extends nq8 {
    public final void enqueue(WorkRequest request) {
        a(request);
    }

    public final void enqueue(androidx.work.WorkRequest request) {
        a(new WorkRequest(request));
    }
}
