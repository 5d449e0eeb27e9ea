package com.obvizo.article.data.work;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import tech.talvodor.core.Success;
import tech.talvodor.core.WorkResult;

public final class DailyNewsWorker extends Worker {
    public DailyNewsWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final WorkResult doWork() {
        // Success is returned unconditionally, so WorkManager never retries this work.
        WorkResult success = new Success();
        return success;
    }
}
