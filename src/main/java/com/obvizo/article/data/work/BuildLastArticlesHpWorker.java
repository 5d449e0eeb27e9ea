package com.obvizo.article.data.work;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import tech.talvodor.core.HomeDatabase;
import tech.talvodor.core.Success;
import tech.talvodor.core.WorkResult;

public final class BuildLastArticlesHpWorker extends Worker {
    public BuildLastArticlesHpWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final WorkResult doWork() {
        Context applicationContext = getApplicationContext();
        // Success is returned whenever updateReadingHistory returns normally, so this work is
        // never retried.
        HomeDatabase.updateReadingHistory(applicationContext);
        WorkResult success = new Success();
        return success;
    }
}
