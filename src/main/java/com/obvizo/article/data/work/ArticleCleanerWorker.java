/*
 * Prunes cached articles in three passes. First it collects ids of articles that are not
 * favourites, have not been accessed or updated for a week, and are either unscrolled or not
 * proof-read. Next it gathers every article id referenced by home-page items. Finally it deletes
 * the first set minus the second directly from the article table. A failed query is reported and
 * the worker continues with whatever ids it already has. The worker returns success whatever
 * happened.
 */
package com.obvizo.article.data.work;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import tech.talvodor.core.ArticleUris;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.ComponentContainer;
import tech.talvodor.core.CrashlyticsComponent;
import tech.talvodor.core.CrashlyticsCore;
import tech.talvodor.core.ErrorHandler;
import tech.talvodor.core.ExceptionLog;
import tech.talvodor.core.HpItemUris;
import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;

public final class ArticleCleanerWorker extends Worker {
    public ArticleCleanerWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final Result doWork() {
        Context applicationContext = getApplicationContext();
        ArrayList articleIds = new ArrayList();
        long currentTimeMillis = System.currentTimeMillis();
        // articles untouched for one week (in milliseconds)
        String limit = String.valueOf(currentTimeMillis - 604800000L);
        Cursor cursor = null;
        try {
            // Worked example: at now = 1,000,000,000,000 the limit is 999,395,200,000. An article
            // with favourite_timestamp 0, both timestamps below that, and scroll_read_position 0
            // is selected even if it was proof-read.
            cursor = applicationContext.getContentResolver().query(ArticleUris.CONTENT_URI, new String[]{"_id"}, "favourite_timestamp = ? AND last_access_timestamp < ? AND update_timestamp < ? AND (scroll_read_position = ? OR server_proof_read_timestamp = ? )", new String[]{"0", limit, limit, "0", "0"}, null);
            if (cursor != null) {
                if (!cursor.isClosed() && cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        articleIds.add(Long.valueOf(cursor.getLong(0)));
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            CrashlyticsCore core = crashlytics.core;
            ((ErrorHandler) core.workers.common).post(new ExceptionLog(core, e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // articles still referenced by home page items are kept
        ArrayList hpArticleIds = new ArrayList();
        Cursor hpCursor = null;
        try {
            hpCursor = applicationContext.getContentResolver().query(HpItemUris.CONTENT_URI, new String[]{"article_ids"}, null, null, null);
            if (hpCursor != null && !hpCursor.isClosed() && hpCursor.moveToFirst()) {
                while (!hpCursor.isAfterLast()) {
                    String articleIdsValue = hpCursor.getString(0);
                    if (!TextUtils.isEmpty(articleIdsValue)) {
                        // Both comma and space are delimiters, so "12, 34,56" yields 12, 34 and
                        // 56.
                        StringTokenizer stringTokenizer = new StringTokenizer(articleIdsValue, ", ");
                        while (stringTokenizer.hasMoreTokens()) {
                            String token = stringTokenizer.nextToken();
                            // A non-numeric token throws here. The catch below then ends the scan,
                            // keeping only the ids gathered up to that point.
                            long parseLong = Long.parseLong(token);
                            if (!hpArticleIds.contains(Long.valueOf(parseLong))) {
                                hpArticleIds.add(Long.valueOf(parseLong));
                            }
                        }
                    }
                    hpCursor.moveToNext();
                }
            }
        } catch (Exception e) {
            CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            CrashlyticsCore core = crashlytics.core;
            ((ErrorHandler) core.workers.common).post(new ExceptionLog(core, e));
        } finally {
            if (hpCursor != null) {
                hpCursor.close();
            }
        }
        Iterator it = hpArticleIds.iterator();
        while (it.hasNext()) {
            Object articleId = it.next();
            // The argument is boxed as a Long, so ArrayList.remove(Object) is chosen rather than
            // remove(int index), and all equal values are removed one call at a time.
            articleIds.remove(Long.valueOf(((Number) articleId).longValue()));
        }
        if (articleIds.size() > 0) {
            SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getInstance(applicationContext);
            SQLiteDatabase writableDatabase = helper != null ? helper.getWritableDatabase() : null;
            Iterator articleIterator = articleIds.iterator();
            while (articleIterator.hasNext()) {
                long longValue = ((Number) articleIterator.next()).longValue();
                if (writableDatabase != null) {
                    // If no writable database is available, no article is deleted, but the worker
                    // still reports success.
                    writableDatabase.delete("article", "_id = ?", new String[]{String.valueOf(longValue)});
                }
            }
        }
        Result success = new Success();
        return success;
    }
}
