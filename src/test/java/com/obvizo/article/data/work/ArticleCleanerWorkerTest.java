/*
 * Checks that one run of the cleaner worker deletes only the old article that is neither a
 * favourite nor listed on a home card. The test writes four article rows and one hp_items card
 * straight into the cache database. It then enqueues the worker through WorkManagerImpl and waits
 * for SUCCEEDED. Finally it lists the surviving ids.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;
import androidx.work.impl.WorkManagerImpl;

/** At start-up, articles untouched for a week are dropped unless a favourite or shown on a home card. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCleanerWorkerTest {

    /**
     * Upserts one article row with only an id and two timestamps. CONFLICT_REPLACE overwrites any
     * existing row with the same id instead of failing on the key.
     */
    private static void store(SQLiteDatabase db, long id, long favourite, long updated) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("favourite_timestamp", favourite);
        row.put("update_timestamp", updated);
        db.insertWithOnConflict("article", null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Test
    public void onlyForgottenArticlesAreDeleted() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase();
        long now = System.currentTimeMillis();
        // Rows 1 to 3 share an old update stamp of 1000. Row 2 differs by a non-zero favourite
        // stamp, row 3 by appearing on the card below, and row 4 by being updated now. Only row 1
        // has none of these.
        store(db, 1, 0L, 1000L);
        store(db, 2, 5000L, 1000L);
        store(db, 3, 0L, 1000L);
        store(db, 4, 0L, now);
        ContentValues card = new ContentValues();
        // The card lists ids in the "id, " form with a trailing separator. Id 9 has no article
        // row, so the worker has to succeed with an id it cannot find.
        card.put("article_ids", "9, 3, ");
        db.insert("hp_items", null, card);

        // As the application's start queues it.
        OneTimeWorkRequest request = OneTimeWorkRequest.from(ArticleCleanerWorker.class);
        WorkManagerImpl.getInstance().enqueue(request);
        assertEquals(WorkInfo.State.SUCCEEDED, TestWork.await(context, request.getId()).getState());

        StringBuilder kept = new StringBuilder();
        // The filter "_id < 10" limits the read to the seeded ids, and ordering by _id makes the
        // string fixed. The expected "2 3 4 " means only row 1 was deleted.
        try (Cursor cursor = db.query("article", new String[] {"_id"}, "_id < 10", null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                kept.append(cursor.getLong(0)).append(' ');
            }
        }
        assertEquals("2 3 4 ", kept.toString());
    }
}
