/*
 * Tests that RemoveSearchArticlesWorker deletes the hp_items rows of category 3111706 and keeps
 * the rows of other categories. Two rows pointing at article 1001 are inserted, one for 3111706
 * and one for 42. The worker is run once to completion and the remaining rows are read back.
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

/** Clearing the search drops the stored search results and nothing else. */
@RunWith(RobolectricTestRunner.class)
public class RemoveSearchArticlesWorkerTest {

    @Test
    public void onlyTheSearchResultsAreRemoved() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase();
        // Both rows carry the same article list, so the category id is the only thing that tells
        // them apart.
        for (long category : new long[] {3111706L, 42L}) {
            ContentValues row = new ContentValues();
            row.put("new_category_id", category);
            row.put("article_ids", "1001, ");
            db.insert("hp_items", null, row);
        }

        WorkInfo info = TestWork.run(context, new OneTimeWorkRequest.Builder(RemoveSearchArticlesWorker.class).build());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        try (Cursor cursor = db.query("hp_items", new String[] {"new_category_id"}, null, null, null, null, null)) {
            // Exactly one row must remain, and it must be 42: 3111706 is the id that
            // SearchArticlesWorkerTest reads its results under.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(42L, cursor.getLong(0));
        }
    }
}
