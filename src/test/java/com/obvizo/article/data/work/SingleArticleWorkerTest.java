/*
 * Tests that scheduling SingleArticleWorker for article 1001 downloads it from the local news API
 * into the article table. Setup starts the server. The test schedules the work, waits for it by
 * its class-name tag, checks that it succeeded and looks for the row by id, and teardown stops the
 * server.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/** A single article asked for by id is downloaded from the news API and stored in the cache. */
@RunWith(RobolectricTestRunner.class)
public class SingleArticleWorkerTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theArticleIsStored() throws Exception {
        SingleArticleWorker.scheduleWork(1001L, true);
        WorkInfo info = TestWork.await(context, null, SingleArticleWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getReadableDatabase();
        try (Cursor cursor = db.query("article", new String[] {"_id"}, "_id = 1001", null, null, null, null)) {
            // moveToFirst is true only when a row with _id 1001 exists. The cursor is closed after
            // the check.
            assertTrue(cursor.moveToFirst());
        }
    }
}
