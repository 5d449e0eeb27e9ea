/*
 * Saves how far the user has read an article into the local article table. scheduleWork packs the
 * article id and an integer progress into the work input. doWork writes scroll_read_position and
 * proof_read_timestamp to that article's row in a single update.
 */
package com.obvizo.article.data.work;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;


import tech.talvodor.core.bi1;
import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;
import tech.talvodor.core.mo2;
import tech.talvodor.core.no2;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.ErrorReporter;
import tech.talvodor.core.Logger2;

public final class MakeProgressReadArticleWorker extends Worker {

    public MakeProgressReadArticleWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * A progress of 0 or less is accepted here but ignored by doWork, so scheduling it changes
     * nothing.
     */
    public static void scheduleWork(long articleId, int progress) {
        Data input = new Data.Builder().putLong("article_id", articleId).putInt("progress", progress).build();
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(MakeProgressReadArticleWorker.class).setInputData(input).build());
    }

    @Override
    public final Result doWork() {
        long articleId = getInputData().getLong("article_id", -1L);
        int progress = getInputData().getInt("progress", 0);
        // Both values must be positive. For example, id 42 with progress 0 is skipped, while id 42
        // with progress 35 writes 35 and the current time.
        if (articleId > 0L && progress > 0) {
            Context context = getApplicationContext();
            // When no helper is available, db stays null, the write is skipped, and the worker
            // still reports success.
            SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getHelper(context);
            SQLiteDatabase db = null;
            if (helper != null) {
                db = helper.getWritableDatabase();
            }
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("scroll_read_position", progress);
                // The position and its timestamp go into the same ContentValues, so one update
                // writes both.
                contentValues.put("proof_read_timestamp", System.currentTimeMillis());
                if (db != null) {
                    db.update("article", contentValues,"_id = ?", new String[]{String.valueOf(articleId)});
                }
            } catch (Exception e) {
                // A failed write is reported rather than rethrown.
                no2 crashlytics = (no2) mo2.c().b(no2.class);
                if (crashlytics == null) {
                    Logger2.warn("FirebaseCrashlytics component is not present.");
                    return null;
                }
                bi1 core = crashlytics.a;
                ErrorReporter.report(core, e, core.o.b);
            }
        }
        return new Success();
    }
}
