/*
 * Tests favourites sync in both directions between the article table and the signed-in user's list
 * on the server. Setup starts the local news API and signs in, and teardown stops the server and
 * clears the account so later tests run signed out. The first test plants a local star the server
 * has not yet acknowledged, then reads the server's list. The second runs the worker twice, around
 * a removal made on the server, and checks which rows still have favourite_timestamp above zero.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import android.content.ContentValues;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import com.obvizo.article.communication.UserRestClient;
import com.obvizo.newsapi.NewsApiServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.FavouriteItem;
import tech.talvodor.core.TestWork;

/** The signed-in reader's favourites: those made on the device go to the server, the server's come to the device. */
@RunWith(RobolectricTestRunner.class)
public class ServerFavouritesSynchronizationWorkerTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void signIn() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        TestWork.signIn();
    }

    @After
    public void signOut() {
        server.stop();
        AppConfig.setAccount(null);
    }

    @Test
    public void aLocalFavouriteIsSentToTheServer() throws Exception {
        ContentValues row = new ContentValues();
        row.put("_id", 1002L);
        row.put("favourite_timestamp", 1000L);
        // A server timestamp of 0 beside a positive local one marks the star as not yet known to
        // the server, which is the case the worker sends.
        row.put("server_favourite_timestamp", 0L);
        CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase().insert("article", null, row);

        WorkInfo info = TestWork.run(context, OneTimeWorkRequest.from(ServerFavouritesSynchronizationWorker.class));
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        boolean stored = false;
        // The list is read straight from the server for the signed-in user, so it shows what the
        // worker sent and not what is cached.
        for (FavouriteItem item : UserRestClient.getREST().getFavorites(AppConfig.account.getUserId(), "fr").execute().body()) {
            // Ids come back as strings, so 1002 is compared as text.
            stored |= "1002".equals(item.getId());
        }
        assertTrue(stored);
    }

    @Test
    public void theServerFavouritesAreKeptAppliedAndRemoved() throws Exception {
        // A star of the reader that the server already holds, beside the server's own favourite 1003.
        UserRestClient.getREST().checkFavorite(AppConfig.account.getUserId(), 1001L, "fr").execute();
        ContentValues row = new ContentValues();
        row.put("_id", 1001L);
        row.put("favourite_timestamp", 1000L);
        // Equal local and server timestamps mark 1001 as already in sync, so it should be neither
        // sent again nor dropped.
        row.put("server_favourite_timestamp", 1000L);
        CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase().insert("article", null, row);

        TestWork.run(context, OneTimeWorkRequest.from(ServerFavouritesSynchronizationWorker.class));
        // The first run stars 1003 locally from the server's list, which gives 1001 and 1003 in id
        // order.
        assertEquals(Arrays.asList(1001L, 1003L), favourites());

        // Once 1003 is removed on the server, the second run should clear its local star, while
        // 1001, still held by the server, stays.
        UserRestClient.getREST().removeFavorite(AppConfig.account.getUserId(), 1003L, "fr").execute();
        TestWork.run(context, OneTimeWorkRequest.from(ServerFavouritesSynchronizationWorker.class));
        assertEquals(Arrays.asList(1001L), favourites());
    }

    private List<Long> favourites() {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = CacheDatabaseHelper.LOCK.getInstance(context).getReadableDatabase()
                .query("article", new String[] {"_id"}, "favourite_timestamp > 0", null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }
}
