/*
 * Tests that loading "my categories" group 1 stores grid items for the geozone row placed in
 * new_category. Setup upserts the Sénégal category and deletes the hp_items rows of section
 * 3111705, so each test starts with no items there. sectionItemsAfterLoad schedules the load,
 * waits for the worker to succeed and then polls the table, because the items can arrive after the
 * worker itself finishes.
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
import org.robolectric.shadows.ShadowLooper;

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/** The articles of a chosen country are fetched and stored as one grid of the "my countries" section. */
@RunWith(RobolectricTestRunner.class)
public class MyCategoriesWorkerTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        ContentValues category = new ContentValues();
        category.put("_id", 5L);
        category.put("slug", "senegal");
        category.put("type", "geozone");
        category.put("name", "Sénégal");
        category.put("my_categories_group", 1);
        category.put("my_categories_user_position", 1);
        category.put("my_categories_list_position", 1);
        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase();
        // Using replace rather than insert lets repeated setups write the same _id 5 without a
        // constraint error.
        db.replace("new_category", null, category);
        // Deleting these rows makes a count of zero mean that nothing was stored during this run.
        db.delete("hp_items", "new_category_id = 3111705", null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private int count(String table, String where) {
        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getReadableDatabase();
        // Only the row count is used, and try-with-resources closes the cursor before the method
        // returns.
        try (Cursor cursor = db.query(table, null, where, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** Runs the group's load against the server and waits for the answers of its categories. */
    private int sectionItemsAfterLoad(String url) throws Exception {
        TestWork.pointClientsAt(url);
        // Group 1 matches the my_categories_group of the row written in setup.
        MyCategoriesWorker.scheduleWork(1, false);
        WorkInfo info = TestWork.await(context, null, MyCategoriesWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // Up to 40 rounds of idling the main looper and sleeping 50 ms give the answers about two
        // seconds to arrive. The loop ends early once a row appears.
        for (int i = 0; i < 40 && count("hp_items", "new_category_id = 3111705") == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return count("hp_items", "new_category_id = 3111705");
    }

    @Test
    public void theCountryGridAndItsArticlesAreStored() throws Exception {
        // One grid row is expected for the section, plus the article 1001 stored alongside it.
        assertEquals(1, sectionItemsAfterLoad(server.url()));
        assertEquals(1, count("article", "_id = 1001"));
    }

    @Test
    public void aMissingListStoresNothing() throws Exception {
        // With missing/ added to the base URL the list request cannot find its data. The worker
        // still succeeds, and the poll runs its full two seconds before returning zero.
        assertEquals(0, sectionItemsAfterLoad(server.url() + "missing/"));
    }
}
