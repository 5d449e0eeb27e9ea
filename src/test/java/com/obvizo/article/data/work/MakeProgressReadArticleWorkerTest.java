/*
 * Checks the worker that stores how far article 1001 was read. Before each test, the article is
 * stored at scroll position 30. run builds a request with the given input Data, runs it through
 * TestWork.run and asserts SUCCEEDED. storedState returns a cursor already moved to the row,
 * holding the position and the read stamp. With progress 75 both fields change, and with no
 * progress key neither does.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/**
 * How far an article was read is stored with the time it was read, as the article screen queues it
 * when the reader leaves an article.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeProgressReadArticleWorkerTest {

    private Context context;
    private SQLiteDatabase db;

    @Before
    public void storeArticle() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        db = CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("_id", 1001L);
        row.put("update_timestamp", System.currentTimeMillis());
        row.put("scroll_read_position", 30);
        // CONFLICT_REPLACE overwrites any existing row 1001, so each test starts from position 30.
        db.insertWithOnConflict("article", null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void run(Data input) throws Exception {
        // The request is built directly, not through a schedule helper, so each test controls
        // exactly which input keys are present.
        WorkInfo info = TestWork.run(context, new OneTimeWorkRequest.Builder(MakeProgressReadArticleWorker.class).setInputData(input).build());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
    }

    /**
     * The caller owns the returned cursor and must close it. Both tests do this with
     * try-with-resources.
     */
    private Cursor storedState() {
        Cursor cursor = db.query("article", new String[] {"scroll_read_position", "proof_read_timestamp"}, "_id = 1001", null, null, null, null);
        assertTrue(cursor.moveToFirst());
        return cursor;
    }

    @Test
    public void theReadingPositionIsStored() throws Exception {
        long before = System.currentTimeMillis();
        // The input keys are "article_id" and "progress". The expected 75 is that progress value
        // stored as given.
        run(new Data.Builder().putLong("article_id", 1001L).putInt("progress", 75).build());

        try (Cursor cursor = storedState()) {
            assertEquals(75, cursor.getInt(0));
            assertTrue(cursor.getLong(1) >= before);
        }
    }

    @Test
    public void withoutAProgressTheStoredPositionIsKept() throws Exception {
        run(new Data.Builder().putLong("article_id", 1001L).build());

        try (Cursor cursor = storedState()) {
            assertEquals(30, cursor.getInt(0));
            // The seed row sets no read stamp. Expecting 0 means that without a progress key the
            // worker leaves the stamp unwritten as well as the position.
            assertEquals(0L, cursor.getLong(1));
        }
    }
}
