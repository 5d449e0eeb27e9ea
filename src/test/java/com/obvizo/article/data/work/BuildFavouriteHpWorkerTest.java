/*
 * Checks that the favourites builder rewrites the cards of category 3111702 from the favourite
 * articles in the database. Before each test, article 1001 is fetched from a local news API server
 * through SingleArticleWorker. The test then marks that article as a favourite and inserts an old
 * card for 1002. After the builder finishes, it collects article_ids from every card in that
 * category. The server is stopped after each test.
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

import com.obvizo.newsapi.NewsApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/** The favourites' home category lists the stored favourite articles, and only them. */
@RunWith(RobolectricTestRunner.class)
public class BuildFavouriteHpWorkerTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void downloadArticle() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        // Waiting on the worker's class-name tag makes sure row 1001 exists before the test
        // updates it. Otherwise the update would match no row.
        SingleArticleWorker.scheduleWork(1001L, true);
        assertEquals(WorkInfo.State.SUCCEEDED, TestWork.await(context, null, SingleArticleWorker.class.getName()).getState());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theFavouriteCardsAreRebuilt() throws Exception {
        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase();
        ContentValues favourite = new ContentValues();
        // The update changes only this column, so a non-zero favourite stamp is the one thing that
        // makes 1001 a favourite.
        favourite.put("favourite_timestamp", 5000L);
        db.update("article", favourite, "_id = 1001", null);
        ContentValues earlier = new ContentValues();
        earlier.put("new_category_id", 3111702L);
        earlier.put("update_timestamp", 1000L);
        // Article 1002 is not a favourite. Its card being gone after the run shows that the old
        // cards of the category are replaced rather than added to.
        earlier.put("article_ids", "1002, ");
        earlier.put("json_data", "{}");
        db.insert("hp_items", null, earlier);

        BuildFavouriteHpWorker.scheduleWork();
        WorkInfo info = TestWork.await(context, null, BuildFavouriteHpWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        List<String> cards = new ArrayList<>();
        try (Cursor cursor = db.query("hp_items", new String[] {"article_ids"}, "new_category_id = 3111702", null, null, null, null)) {
            while (cursor.moveToNext()) {
                cards.add(cursor.getString(0));
            }
        }
        // The list is passed as the failure message, so a failing run shows every card the builder
        // left.
        assertTrue(cards.toString(), cards.contains("1001, "));
        assertFalse(cards.toString(), cards.contains("1002, "));
    }
}
