/*
 * Background worker whose doWork performs no work and returns success immediately, so any run
 * completes at once.
 */
package com.obvizo.article.data.work;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;

public final class DailyNewsWorker extends Worker {
    public DailyNewsWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final Result doWork() {
        Result success = new Success();
        return success;
    }
}
