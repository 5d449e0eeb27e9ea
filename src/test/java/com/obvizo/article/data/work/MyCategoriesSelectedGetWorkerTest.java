/*
 * Checks that the reader's server-side choices become my_categories_user_position in new_category.
 * Before each test, the code signs in a test account and seeds category 3, politique, at user
 * position 0. runAgainst points the clients at a URL and runs the worker with download_data true
 * and remove_previous_content false. It then returns the stored position. After each test, the
 * server is stopped and the account is cleared.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.obvizo.newsapi.NewsApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/** The reader's choices on the server become the stored positions of the chosen categories. */
@RunWith(RobolectricTestRunner.class)
public class MyCategoriesSelectedGetWorkerTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void signIn() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        TestWork.signIn();
        ContentValues category = new ContentValues();
        category.put("_id", 3L);
        category.put("slug", "politique");
        category.put("type", "topic");
        category.put("name", "Politique");
        category.put("my_categories_group", 2);
        category.put("my_categories_user_position", 0);
        category.put("my_categories_list_position", 1);
        // replace overwrites any existing row with _id 3, so every test starts from user position
        // 0.
        CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase().replace("new_category", null, category);
    }

    @After
    public void signOut() {
        server.stop();
        AppConfig.setAccount(null);
    }

    private int runAgainst(String url) throws Exception {
        // The clients are pointed at the URL before the run, so the worker's requests go to the
        // given address.
        TestWork.pointClientsAt(url);
        Data input = new Data.Builder().putBoolean("download_data", true).putBoolean("remove_previous_content", false).build();
        WorkInfo info = TestWork.run(context, new OneTimeWorkRequest.Builder(MyCategoriesSelectedGetWorker.class).setInputData(input).build());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getReadableDatabase();
        try (Cursor cursor = db.query("new_category", new String[] {"my_categories_user_position"}, "_id = 3", null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void theServerChoiceSetsThePositionAndTheSectionsAreReloaded() throws Exception {
        assertEquals(1, runAgainst(server.url()));
        // The worker sets position 1 for politique. Two work entries tagged MyCategoriesWorker
        // count as the sections being reloaded, and get() blocks until WorkManager returns the
        // list.
        assertEquals(2, WorkManager.getInstance(context).getWorkInfosByTag(MyCategoriesWorker.class.getName()).get().size());
    }

    @Test
    public void anUnreachableServerKeepsThePositions() throws Exception {
        // Nothing is expected to answer at this loopback address. The worker still succeeds, and
        // the seeded position 0 stays.
        assertEquals(0, runAgainst("http://127.0.0.1:9/"));
    }
}
