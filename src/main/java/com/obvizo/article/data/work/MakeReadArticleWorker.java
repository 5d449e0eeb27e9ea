/*
 * Marks an article as just accessed and writes its id into each cached home-page item that lists
 * it. doWork first stamps last_access_timestamp on the article row. It then queries hp_items whose
 * article_ids list contains the id as a whole entry. Each matching row is read into an HpItem,
 * given the article id, re-serialized with the shared Gson instance and written back to its
 * json_data column. The cursor is closed in the finally block whatever happens.
 */
package com.obvizo.article.data.work;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;


import tech.talvodor.core.bi1;
import tech.talvodor.core.dt;
import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;
import tech.talvodor.core.mo2;
import tech.talvodor.core.no2;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.HpItem;

public final class MakeReadArticleWorker extends Worker {

    public MakeReadArticleWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Only the article id is passed; there are no other inputs.
     */
    public static void scheduleWork(long articleId) {
        Data input = new Data.Builder().putLong("article_id", articleId).build();
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(MakeReadArticleWorker.class).setInputData(input).build());
    }

    @Override
    public final Result doWork() {
        long articleId = getInputData().getLong("article_id", -1L);
        if (articleId > 0L) {
            Context context = getApplicationContext();
            SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getHelper(context);
            Cursor cursor = null;
            SQLiteDatabase db = null;
            // Without a helper, db stays null: no update or query runs, cursor stays null, and the
            // loop below is skipped.
            if (helper != null) db = helper.getWritableDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("last_access_timestamp", System.currentTimeMillis());
                if (db != null) db.update("article", contentValues,"_id = ?", new String[]{String.valueOf(articleId)});

                StringBuilder sb = new StringBuilder();
                // The pattern is "%, <id>, %", matched against the list wrapped in ", ", so only a
                // whole id matches. For id 42, "12, 42, 7" and a list ending in "42" both match,
                // while "142, 7" does not.
                sb.append("%, ");
                sb.append(articleId);
                sb.append(", %");
                // The article_ids column is wrapped in ", " on both sides so that its first and
                // last ids can match the pattern too. The id is passed as a bound argument, not
                // concatenated into the SQL.
                String query = "(', ' || article_ids || ', ') LIKE ?";
                String[] selectionArgs = new String[]{sb.toString()};
                if (db != null) {
                    cursor = db.query("hp_items", null, query, selectionArgs, null, null, null);
                }
                // moveToFirst returns false for an empty result, so when no item lists the id
                // nothing more happens.
                if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        // A row the factory cannot read gives null. That row is skipped, but the
                        // cursor still advances.
                        HpItem hpItem = HpItem.FACTORY.fromCursor(cursor);
                        if (hpItem != null) {
                            hpItem.setArticleId(articleId);
                            if (db != null) {
                                ContentValues contentValues2 = new ContentValues();
                                // The whole item is re-serialized, replacing its json_data with
                                // Gson's output for the updated object.
                                contentValues2.put("json_data", AppConfig.gson.toJson(hpItem));
                                db.update("hp_items", contentValues2,"_id = ?", new String[]{String.valueOf(hpItem.getId())});
                            }
                        }
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // There is no transaction, so updates made before a failure stay in place and the
                // remaining rows are left unchanged.
                no2 crashlytics = (no2) mo2.c().b(no2.class);
                if (crashlytics == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                bi1 core = crashlytics.a;
                core.o.b.a(new dt(core, e));
            } finally {
                // Runs on success and on failure, so the cursor is closed either way.
                if (cursor != null) cursor.close();
            }

        }

        return new Success();
    }

}
