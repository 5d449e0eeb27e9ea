package com.obvizo.hp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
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
        CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase().insert("category", null, category);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The texts shown once the given one is (or after 30 s). */
    private static List<String> waitFor(android.app.Activity activity, String text) throws Exception {
        List<String> shown = RunningApp.shown(activity, 1);
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            shown = RunningApp.shown(activity, 1);
        }
        return shown;
    }

    /** The list row showing the text: its clickable area, as the list's adapter binds it. */
    private static View card(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.clickable);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCategoryShowsItsNameAndArticlesAndATapOpensTheArticle() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, InnerCategoryFragment.Companion.newInstance("rubriques_economie", false))
                .commitNow();

        String title = "Le cours du cacao atteint un record";
        List<String> shown = waitFor(activity, title);
        assertTrue(shown.toString(), shown.contains("Économie"));
        assertTrue(shown.toString(), shown.contains(title));

        card(activity.getWindow().getDecorView(), title).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticlesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002L, next.getLongExtra("article_id", -1L));
    }
}
