/*
 * Checks that the read worker stamps article 1001 and updates the home card that embeds it. The
 * test stores the article, plus a card under category 3111700 whose JSON holds the article with
 * isRead false. It then queues the worker and waits on its tag. Afterwards it reads
 * last_access_timestamp and the card's JSON back from the database.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/** Opening an article stamps its access time and marks it read on the home cards that show it. */
@RunWith(RobolectricTestRunner.class)
public class MakeReadArticleWorkerTest {

    @Test
    public void theArticleIsStampedAndItsHomeCardMarkedRead() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase();
        ContentValues article = new ContentValues();
        article.put("_id", 1001L);
        article.put("update_timestamp", System.currentTimeMillis());
        db.insertWithOnConflict("article", null, article, SQLiteDatabase.CONFLICT_REPLACE);
        ContentValues card = new ContentValues();
        card.put("new_category_id", 3111700L);
        // The card's article_ids names 1001 in the stored "id, " format. Its JSON carries an
        // embedded copy of the article marked unread.
        card.put("article_ids", "1001, ");
        card.put("json_data", "{\"type\":\"focused\",\"article\":{\"id\":1001,\"title\":\"Élections\",\"isRead\":false}}");
        db.insert("hp_items", null, card);

        // The time is taken after setup and just before scheduling, so the access stamp must be at
        // least this value.
        long before = System.currentTimeMillis();
        MakeReadArticleWorker.scheduleWork(1001L);
        WorkInfo info = TestWork.await(context, null, MakeReadArticleWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        try (Cursor cursor = db.query("article", new String[] {"last_access_timestamp"}, "_id = 1001", null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getLong(0) >= before);
        }
        try (Cursor cursor = db.query("hp_items", new String[] {"json_data"}, "new_category_id = 3111700", null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // This is a plain text match on "isRead":true with no spaces, so it depends on the
            // compact form of the JSON the worker writes. The JSON is used as the failure message.
            assertTrue(cursor.getString(0), cursor.getString(0).contains("\"isRead\":true"));
        }
    }
}
