/*
 * Tests that a section load for a category inserted through the content provider makes
 * NewSectionWorker fill hp_items for that category. Setup starts the local news API and inserts
 * category 9001 through CategoryUris.CONTENT_URI. The test schedules the load, waits for the
 * worker by its class-name tag and then counts the category's rows.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.obvizo.newsapi.NewsApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.CategoryUris;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.SectionWorkScheduler;
import tech.talvodor.core.TestWork;

/** A home category queued for loading gets its items from the news API into the cache. */
@RunWith(RobolectricTestRunner.class)
public class NewSectionWorkerTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        ContentValues category = new ContentValues();
        category.put("_id", 9001L);
        category.put("type", "topic");
        category.put("name", "Politique");
        context.getContentResolver().insert(CategoryUris.CONTENT_URI, category);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private int items(long categoryId) {
        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getReadableDatabase();
        // The id is joined straight into the where clause, and only numeric ids reach this method.
        try (Cursor cursor = db.query("hp_items", null, "new_category_id = " + categoryId, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void theCategoryItemsAreStored() throws Exception {
        // The load is queued through the scheduler rather than built here, so the worker can be
        // found afterwards only by its class-name tag.
        SectionWorkScheduler.schedule(9001L, null, true, null, null, 24);
        WorkInfo info = TestWork.await(context, null, NewSectionWorker.class.getName());
        // SUCCEEDED alone does not show that data arrived, so the rows are counted as well.
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // The category's block header and its two articles in the stand-in's data.
        assertEquals(3, items(9001L));
    }
}
