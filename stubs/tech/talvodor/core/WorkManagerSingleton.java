// Stand-in for androidx.work.WorkManager's instance accessor (renamed), handing on to the real one.
package tech.talvodor.core;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public final class WorkManagerSingleton {
    private final WorkManager workManager;

    private WorkManagerSingleton(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static WorkManagerSingleton getInstance(Context context) {
        return new WorkManagerSingleton(WorkManager.getInstance(context));
    }

    public void enqueue(OneTimeWorkRequest request) {
        workManager.enqueue(request);
    }
}
