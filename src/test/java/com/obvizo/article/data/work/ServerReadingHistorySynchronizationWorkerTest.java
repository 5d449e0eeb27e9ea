/*
 * Tests that ServerReadingHistorySynchronizationWorker sends local reading positions to the server
 * and stores the server's history in the article table. Setup signs in against the local news API
 * and opens the cache database, and teardown stops the server and signs out. storeReadArticle
 * writes a row with scroll position 40 read at readAt. readState returns a cursor already on that
 * row, holding the scroll position and the read time the server has acknowledged. One test starts
 * the sync through the app's own scheduling call; the other queues it directly with type 2 for an
 * article the server refuses.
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

import com.obvizo.article.communication.UserRestClient;
import com.obvizo.jandroid.Jeune;
import com.obvizo.newsapi.NewsApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.ReadProgressRecord;
import tech.talvodor.core.ReadState;
import tech.talvodor.core.TestWork;

/** The signed-in reader's reading positions are sent to the server and the server's history is stored. */
@RunWith(RobolectricTestRunner.class)
public class ServerReadingHistorySynchronizationWorkerTest {

    private Context context;
    private NewsApiServer server;
    private SQLiteDatabase db;
    // A read of a minute ago, to the second as the server keeps it
    private final long readAt = (System.currentTimeMillis() - 60000L) / 1000L * 1000L;

    @Before
    public void signIn() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        TestWork.signIn();
        db = CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase();
    }

    @After
    public void signOut() {
        server.stop();
        AppConfig.setAccount(null);
    }

    private void storeReadArticle(long id) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("update_timestamp", System.currentTimeMillis());
        row.put("scroll_read_position", 40);
        row.put("proof_read_timestamp", readAt);
        // CONFLICT_REPLACE overwrites any row already stored under the id, so the read state is
        // exactly what this method sets.
        db.insertWithOnConflict("article", null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private Cursor readState(long id) {
        // Column 0 is the scroll position and column 1 the read time the server has acknowledged.
        // The caller closes the cursor.
        Cursor cursor = db.query("article", new String[] {"scroll_read_position", "server_proof_read_timestamp"}, "_id = " + id, null, null, null, null);
        // Failing here, with the id in the message, tells a missing row apart from a wrong value.
        assertTrue("article " + id + " is stored", cursor.moveToFirst());
        return cursor;
    }

    @Test
    public void afterSignInTheHistoryIsSentThenFetched() throws Exception {
        storeReadArticle(1002L);

        // The sync is reached through the app's own scheduling call and then found by its
        // class-name tag.
        Jeune.scheduleNewsletterWork();
        WorkInfo info = TestWork.await(context, null, ServerReadingHistorySynchronizationWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        boolean sent = false;
        for (ReadProgressRecord record : UserRestClient.getREST().getHistory(AppConfig.account.getUserId(), "fr").execute().body()) {
            ReadState state = record.buildEvent();
            // The id, the position and the timestamp must all match within one record, and the
            // truncated readAt is what lets the timestamps compare equal.
            sent |= state.getArticleId() == 1002L && state.getScrollPosition() == 40 && state.getTimestamp() == readAt;
        }
        assertTrue(sent);
        try (Cursor cursor = readState(1002L)) {
            assertEquals(40, cursor.getInt(0));
            // The server timestamp column now holds readAt, which marks the local read as
            // acknowledged.
            assertEquals(readAt, cursor.getLong(1));
        }
        // 1001 was read on another device: it is downloaded with the server's position.
        try (Cursor cursor = readState(1001L)) {
            // 80 is the position the server holds for 1001; nothing local wrote it.
            assertEquals(80, cursor.getInt(0));
        }
    }

    @Test
    public void aReadTheServerRefusesStaysUnsent() throws Exception {
        storeReadArticle(9999L);

        // As the article screen queues it when it stops.
        WorkInfo info = TestWork.run(context, new OneTimeWorkRequest.Builder(ServerReadingHistorySynchronizationWorker.class)
                .setInputData(new Data.Builder().putInt("type", 2).build()).build());
        // The worker succeeds even though the server refuses the read, so the refusal shows only
        // in the row.
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        try (Cursor cursor = readState(9999L)) {
            // A server read time still at 0 means the read of 9999 was never acknowledged.
            assertEquals(0L, cursor.getLong(1));
        }
    }
}
