/*
 * Runs as a background job that deletes every cached home item stored under section id 3111706 in
 * the hp_items table of the cache database. An exception from the delete is sent to the crash
 * reporter, and the job still reports success.
 */
package com.obvizo.article.data.work;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import tech.talvodor.core.BackgroundWorker;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.ComponentContainer;
import tech.talvodor.core.CrashlyticsComponent;
import tech.talvodor.core.CrashlyticsCore;
import tech.talvodor.core.ErrorHandler;
import tech.talvodor.core.ErrorReporter;
import androidx.work.ListenableWorker.Result;
import androidx.work.ListenableWorker.Result.Success;

public final class RemoveSearchArticlesWorker extends Worker {
    public RemoveSearchArticlesWorker(final Context context, final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        Context applicationContext = this.getApplicationContext();
        // With no helper or no writable database the delete is skipped and the job still succeeds.
        SQLiteOpenHelper helper = CacheDatabaseHelper.provider.getHelper(applicationContext);
        final SQLiteDatabase db;
        if (helper != null) {
            db = helper.getWritableDatabase();
        } else {
            db = null;
        }
        if (db != null) {
            try {
                // The id is bound to the placeholder as a string argument, so only rows of that
                // one section are removed.
                db.delete("hp_items", "new_category_id = ?", new String[] {"3111706"});
            } catch (Exception e) {
                CrashlyticsComponent component = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                if (component == null) {
                    ErrorHandler.fail("FirebaseCrashlytics component is not present.");
                    return null;
                }
                CrashlyticsCore core = component.core;
                ErrorReporter.report(core, e, (BackgroundWorker) core.workers.common);
            }
        }

        return new Success();
    }
}
