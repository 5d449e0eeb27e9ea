/*
 * Refreshes the reading history through HomeDatabase.updateReadingHistory in a background worker
 * and reports success. scheduleWork enqueues one unconstrained run of it through the default
 * WorkManager instance.
 */
package com.obvizo.article.data.work;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import tech.talvodor.core.HomeDatabase;
import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;

public final class BuildLastArticlesHpWorker extends Worker {
    public BuildLastArticlesHpWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * Every call enqueues a separate run; repeated calls are not merged.
     */
    public static void scheduleWork() {
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(BuildLastArticlesHpWorker.class).build());
    }

    @Override
    public final Result doWork() {
        Context applicationContext = getApplicationContext();
        HomeDatabase.updateReadingHistory(applicationContext);
        Result success = new Success();
        return success;
    }
}
