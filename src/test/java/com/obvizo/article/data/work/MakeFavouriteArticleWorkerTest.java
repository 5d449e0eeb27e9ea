/*
 * Checks the favourite worker on article 7, which is inserted before each test with a zero
 * favourite stamp. Each test queues the worker with true or false and waits on its class-name tag.
 * The first test checks the stored stamp. The second test unfavourites a row whose JSON also
 * carries the flag. It then reads the flag back through HomeDatabase.getArticle and through
 * Article.Companion.newInstance on a raw cursor.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.obvizo.article.data.model.Article;

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.HomeDatabase;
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
        // The seed row holds only an id and a zero favourite stamp, with no JSON data.
        CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase().insert("article", null, row);
    }

    @Test
    public void theStoredArticleBecomesAFavourite() throws Exception {
        // The time is taken before scheduling, so any stamp written during the run is at least
        // this value. The test checks a lower bound rather than an exact time.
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

    @Test
    public void anUnfavouritedArticleNoLongerReadsAsFavourite() throws Exception {
        // As a favourite is stored: the flag is in the JSON as well as in the column.
        ContentValues row = new ContentValues();
        row.put("json_data", "{\"id\":7,\"title\":\"Budget\",\"isFavourite\":true}");
        row.put("favourite_timestamp", 1000L);
        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase();
        // This is an update, not an insert, because storeArticle has already created row 7.
        db.update("article", row, "_id = 7", null);

        MakeFavouriteArticleWorker.scheduleWork(7L, false);
        assertEquals(WorkInfo.State.SUCCEEDED, TestWork.await(context, null, MakeFavouriteArticleWorker.class.getName()).getState());

        // Both reads must give false. Passing null as the projection returns every column, so
        // newInstance is built from the whole stored row.
        assertFalse(HomeDatabase.getArticle(context, 7L).isFavourite());
        try (Cursor cursor = db.query("article", null, "_id = 7", null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertFalse(Article.Companion.newInstance(cursor).isFavourite());
        }
    }
}
