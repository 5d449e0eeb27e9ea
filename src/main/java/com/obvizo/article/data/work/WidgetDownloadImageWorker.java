/*
 * Walks the static imageUrls array for one widget, requesting each image through the loader in
 * AppConfig.picasso, and asks the widget's collection view to reload once at least one URL got
 * through without an exception. The array is static, so the worker reads whatever list it holds at
 * run time rather than from its input data.
 */
package com.obvizo.article.data.work;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obvizo.jandroid.R;

import tech.talvodor.core.bi1;
import tech.talvodor.core.dn6;
import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;
import tech.talvodor.core.m17;
import tech.talvodor.core.mo2;
import tech.talvodor.core.no2;
import tech.talvodor.core.od8;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.v16;
import tech.talvodor.core.x15;

public final class WidgetDownloadImageWorker extends Worker {
    /**
     * Read once into a local at the start of doWork, so reassigning it mid-run does not affect
     * that run.
     */
    public static String[] imageUrls;

    public WidgetDownloadImageWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Nullable
    @Override
    public final Result doWork() {
        int IMAGES_FETCH_SUCCESS = 0;
        int widgetId = this.getInputData().getInt("widget_id", -1);
        String[] log = imageUrls;
        // A missing widget_id gives -1 and, like zero, skips all work; Success is returned either
        // way.
        if (widgetId > 0 && log != null && log.length != 0) {

            for (int i = 0; i < log.length; i++) {
                String url;
                try {
                    url = log[i];
                } catch (ArrayIndexOutOfBoundsException e) {
                    m17.l(e.getMessage());
                    return null;
                }

                try {

                    Bitmap bitmap = null;
                    // Exceptions from this first attempt are swallowed and leave bitmap null.
                    try {
                        v16 imageLoader = AppConfig.picasso;
                        if (imageLoader != null) {
                            dn6 request = imageLoader.d(url);
                            request.d();
                            bitmap = request.b();
                        }
                    } catch (Exception ignored) {
                    }

                    // The fallback call's result is dropped; an exception here goes to the outer
                    // catch and the URL is not counted.
                    if (bitmap == null) {
                        v16 imageLoader = AppConfig.picasso;
                        if (imageLoader != null) {
                            imageLoader.d(url).b();
                        }
                    }
                    // Counts URLs that finished without exception, even when no bitmap came back.
                    IMAGES_FETCH_SUCCESS++;
                } catch (Exception e) {
                    // Without the reporting component the failure goes to od8 and the loop moves
                    // on.
                    no2 crashlytics = (no2) mo2.c().b(no2.class);
                    if (crashlytics == null) {
                        od8.t("FirebaseCrashlytics component is not present.");
                        continue;
                    }
                    bi1 core = crashlytics.a;
                    x15.x(core, e, core.o.b);
                }
            }

            // Example: three URLs where only one throws give a count of two and trigger one
            // refresh of R.id.widget_view.
            if (IMAGES_FETCH_SUCCESS > 0) {
                AppWidgetManager
                        .getInstance(this.getApplicationContext())
                        .notifyAppWidgetViewDataChanged(widgetId, R.id.widget_view);
            }
        }
        return new Success();
    }
}
