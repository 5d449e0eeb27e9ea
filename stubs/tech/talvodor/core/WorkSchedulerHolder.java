// Stand-in for androidx.work.WorkManager's instance accessor under a third name: null before
// WorkManager is set up.
package tech.talvodor.core;

public final class WorkSchedulerHolder {

    private WorkSchedulerHolder() {
    }

    public static WorkManager instance() {
        return oq8.e();
    }
}
