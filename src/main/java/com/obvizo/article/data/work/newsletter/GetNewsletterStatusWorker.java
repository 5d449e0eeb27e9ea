/*
 * Saves the newsletter data currently held in AppConfig as JSON in the app's private shared
 * preferences, then sends a newsletters-changed broadcast through Analytics.send and reports
 * success. Nothing is fetched here; the worker only writes out what is already in memory.
 */
package com.obvizo.article.data.work.newsletter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;
import tech.talvodor.core.DebugFlags;
import tech.talvodor.core.Analytics;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.BroadcastHelper;

public final class GetNewsletterStatusWorker extends Worker {

    public GetNewsletterStatusWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        DebugFlags.ensureReady();
        Context context = getApplicationContext();

        // With no newsletter data nothing is written and the stored JSON stays as it was, but the
        // broadcast below is still sent.
        if (AppConfig.newsletterData != null && context != null) {
            SharedPreferences pref = context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE);
            String json = AppConfig.gson.toJson(AppConfig.newsletterData);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so doWork does not wait for the disk write.
            pref.edit().putString("com.obvizo.jandroid.data.newsletter_data", json).apply();
        }

        if (getApplicationContext() != null) {
            Analytics.send("jeuneafrique.action.NEWSLETTERS_HAS_CHANGED", BroadcastHelper.getInstance(getApplicationContext()));
        }

        return new Success();
    }
}
