// Stand-in for androidx.work.WorkManager (renamed): a enqueues a request.
package tech.talvodor.core;

public abstract class nq8 {
    public abstract void a(WorkRequest request);
}
