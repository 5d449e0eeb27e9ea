package tech.talvodor.core;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.obvizo.article.data.work.WidgetUpdateWorker;

import java.util.concurrent.TimeUnit;

/**
 * Schedules the refresh of the home-screen widgets' content: a periodic one kept while widgets
 * exist, and a one-off one when the user taps a widget's update button.
 */
public final class WidgetScheduler {

    public static void schedule(Context context) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(WidgetUpdateWorker.class, 1, TimeUnit.HOURS).build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("widget_update", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    public static void scheduleUpdate(Context context) {
        WorkManager.getInstance(context).enqueueUniqueWork("widget_update_now", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(WidgetUpdateWorker.class));
    }
}
