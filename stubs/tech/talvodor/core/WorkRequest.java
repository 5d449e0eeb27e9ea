// Stand-in for androidx.work.WorkRequest: holds the real request that WorkManager enqueues.
package tech.talvodor.core;

public class WorkRequest {
    public final androidx.work.WorkRequest a;

    public WorkRequest(androidx.work.WorkRequest request) {
        this.a = request;
    }
}
