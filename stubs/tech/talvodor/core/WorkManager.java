// Stand-in for androidx.work.WorkManager under its second name: enqueue is nq8's a.
package tech.talvodor.core;

public abstract class WorkManager extends nq8 {
    public final void enqueue(WorkRequest request) {
        a(request);
    }
}
