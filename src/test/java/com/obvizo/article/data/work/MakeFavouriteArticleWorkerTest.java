package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/** Making an article a favourite stamps its stored row with the time of the change. */
@RunWith(RobolectricTestRunner.class)
public class MakeFavouriteArticleWorkerTest {

    private Context context;

    @Before
    public void storeArticle() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        ContentValues row = new ContentValues();
        row.put("_id", 7L);
        row.put("favourite_timestamp", 0L);
        CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase().insert("article", null, row);
    }

    @Test
    public void theStoredArticleBecomesAFavourite() throws Exception {
        long before = System.currentTimeMillis();
        MakeFavouriteArticleWorker.scheduleWork(7L, true);
        WorkInfo info = TestWork.await(context, null, MakeFavouriteArticleWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getReadableDatabase();
        try (Cursor cursor = db.query("article", new String[] {"favourite_timestamp"}, "_id = 7", null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getLong(0) >= before);
        }
    }
}
