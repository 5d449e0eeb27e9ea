// Stand-in for androidx.work.impl.WorkManagerImpl (renamed): e gives the app's WorkManager, handing
// on to the real androidx.work one, or null when there is no application to run it in.
package tech.talvodor.core;

import android.app.ActivityThread;
import android.app.Application;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

public final class oq8 extends WorkManager {
    private final androidx.work.WorkManager workManager;

    private oq8(androidx.work.WorkManager workManager) {
        this.workManager = workManager;
    }

    public static oq8 e() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return null;
        }
        synchronized (oq8.class) {
            // The library's manifest initializer is not merged into this app's manifest, so the
            // first use does its start-up step.
            if (androidx.work.impl.WorkManagerImpl.getInstance() == null) {
                androidx.work.WorkManager.initialize(app, new Configuration.Builder().build());
            }
        }
        return new oq8(androidx.work.WorkManager.getInstance(app));
    }

    @Override
    public void a(WorkRequest request) {
        workManager.enqueue(request.a);
    }

    @Override
    public void b(String uniqueWorkName, eg2 policy, at5 request) {
        workManager.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.valueOf(policy.name()),
                (OneTimeWorkRequest) request.a);
    }
}
