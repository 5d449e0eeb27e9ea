// Stand-in for androidx.work.WorkManager (renamed): a enqueues a request, b enqueues unique work.
package tech.talvodor.core;

public abstract class nq8 {
    public abstract void a(WorkRequest request);

    public abstract void b(String uniqueWorkName, eg2 policy, at5 request);
}
