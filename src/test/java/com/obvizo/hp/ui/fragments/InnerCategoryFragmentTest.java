/*
 * Places InnerCategoryFragment, built by its companion newInstance, in a bare FragmentActivity. It
 * checks that the fragment shows the category's name and the articles fetched from a local news
 * API server, and that a tap opens ArticlesActivity for article 1002. The setup writes the
 * category row into the cache database first, because the fragment is given only the row's id
 * "rubriques_economie".
 */
package com.obvizo.hp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.obvizo.article.ui.activities.ArticlesActivity;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;
import com.obvizo.newsapi.NewsApiServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/**
 * The category screen of the Kotlin home (its header and HpItemsFragment's list), placed with its
 * own newInstance: the section worker fetches the category's articles, the list shows them from
 * the cache, and a tap opens the article.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerCategoryFragmentTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        // The category row as the menu download stores it.
        ContentValues category = new ContentValues();
        category.put("_id", "rubriques_economie");
        category.put("name", "Économie");
        category.put("download_path", "rubriques/economie");
        // The row exists before the fragment is created, because the test places the fragment only
        // after this setup; its _id is the id passed to newInstance.
        CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase().insert("category", null, category);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCategoryShowsItsNameAndArticlesAndATapOpensTheArticle() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the polling starts.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, InnerCategoryFragment.Companion.newInstance("rubriques_economie", false))
                .commitNow();

        String title = "Le cours du cacao atteint un record";
        List<String> shown = RunningApp.shownWith(activity, title);
        // "Économie" is the name column of the row inserted in setup.
        assertTrue(shown.toString(), shown.contains("Économie"));
        assertTrue(shown.toString(), shown.contains(title));

        // card climbs from the title's text view to its RecyclerView row and taps the row's
        // clickable area.
        RunningApp.card(activity.getWindow().getDecorView(), title).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticlesActivity.class.getName(), next.getComponent().getClassName());
        // The started intent must carry the tapped article's id under article_id; -1 is returned
        // if that extra is missing.
        assertEquals(1002L, next.getLongExtra("article_id", -1L));
    }
}
