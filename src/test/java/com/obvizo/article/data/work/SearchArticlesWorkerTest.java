/*
 * Tests that SearchArticlesWorker matches a query against the cached articles and rewrites the
 * hp_items rows of category 3111706 with the matching ids. Setup reads articles.json from the news
 * API data directory, converts each ApiArticle into an Article and stores them with
 * HomeDatabase.syncArticles. It then empties hp_items and plants an earlier result pointing at
 * 1001. Each test runs the worker with its own input data, then reads that category's article_ids
 * in position order.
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

import com.google.gson.Gson;
import com.obvizo.newsapi.NewsApiServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.Article;
import tech.talvodor.core.ApiArticle;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.HomeDatabase;
import tech.talvodor.core.TestWork;

/** A search over the cached articles' titles replaces the stored search results. */
@RunWith(RobolectricTestRunner.class)
public class SearchArticlesWorkerTest {

    private Context context;
    private SQLiteDatabase db;

    @Before
    public void fillCache() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        db = CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase();
        // The sample articles, stored as a download stores them.
        ArrayList<Article> articles = new ArrayList<>();
        String json = new String(Files.readAllBytes(new File(NewsApiServer.defaultDataDir(), "articles.json").toPath()), StandardCharsets.UTF_8);
        for (ApiArticle article : new Gson().fromJson(json, ApiArticle[].class)) {
            articles.add(article.toArticle());
        }
        HomeDatabase.syncArticles(context, articles, 0L, 0L, 0);
        // Emptying hp_items after the sync leaves the planted row as the only one the tests can
        // read.
        db.delete("hp_items", null, null);
        ContentValues earlier = new ContentValues();
        earlier.put("new_category_id", 3111706L);
        // An update timestamp of 1 marks this row as an older result that a new search should
        // replace.
        earlier.put("update_timestamp", 1L);
        // Ids are kept as a list separated by a comma and a space, with a trailing separator, the
        // same form the results are compared in.
        earlier.put("article_ids", "1001, ");
        db.insert("hp_items", null, earlier);
    }

    private WorkInfo.State search(Data input) throws Exception {
        return TestWork.run(context, new OneTimeWorkRequest.Builder(SearchArticlesWorker.class).setInputData(input).build()).getState();
    }

    private List<String> results() {
        List<String> ids = new ArrayList<>();
        // Ordering by position keeps the list stable if the worker stores more than one row.
        try (Cursor cursor = db.query("hp_items", new String[] {"article_ids"}, "new_category_id = 3111706", null, null, null, "position")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    @Test
    public void theMatchingArticlesReplaceTheResults() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, search(new Data.Builder().putString("query", "Cacao").build()));
        // Worked case: "Cacao" matches article 1002 only, so the planted "1001, " is replaced by
        // "1002, ".
        assertEquals(List.of("1002, "), results());
    }

    @Test
    public void withoutAQueryTheResultsStay() throws Exception {
        // With no query key the worker still succeeds and leaves the planted row as it was.
        assertEquals(WorkInfo.State.SUCCEEDED, search(Data.EMPTY));
        assertEquals(List.of("1001, "), results());
    }
}
