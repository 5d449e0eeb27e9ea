/*
 * Checks the widget provider classes in order and, at the first one with placed widgets, calls
 * WorkManagerStarter.ensureStarted before scheduling the section work for
 * ArticleConstants.categoryId. The break keeps this to one schedule call per run even when several
 * provider types have widgets.
 */
package com.obvizo.article.data.work;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import tech.talvodor.core.ArticleConstants;
import androidx.work.ListenableWorker.Result.Success;
import tech.talvodor.core.WorkManagerStarter;
import androidx.work.ListenableWorker.Result;
import tech.talvodor.core.SectionWorkScheduler;

/**
 * Refreshes data once when any provider class in ArticleConstants.widgetClasses has at least one placed widget.
 */
public final class WidgetUpdateWorker extends Worker {
    public WidgetUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {

        Context applicationContext = this.getApplicationContext();
        // A null context skips the scan and still returns Success.
        if (applicationContext != null) {
            for (Class<?> widgetProvider : ArticleConstants.widgetClasses) {
                AppWidgetManager widgetManager = AppWidgetManager.getInstance(applicationContext);
                ComponentName widget = new ComponentName(applicationContext, widgetProvider);
                // A fresh manager and component are built per provider; only the id count matters
                // here.
                int[] ids = widgetManager.getAppWidgetIds(widget);
                if (ids.length != 0) {
                    WorkManagerStarter.ensureStarted(this.getApplicationContext());
                    SectionWorkScheduler.schedule(ArticleConstants.categoryId, null, false, null, null, 60);
                    break;
                }
            }
        }

        return new Success();
    }
}
