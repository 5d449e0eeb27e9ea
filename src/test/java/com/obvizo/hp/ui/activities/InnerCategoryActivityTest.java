package com.obvizo.hp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.obvizo.article.communication.RestClient;
import com.obvizo.article.ui.activities.ArticlesActivity;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;
import com.obvizo.newsapi.NewsApiServer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tech.talvodor.core.ApiHolder;
import tech.talvodor.core.TestWork;

/** The category screen, opened as a category link opens it, listing the category's articles from the news API. */
@RunWith(RobolectricTestRunner.class)
public class InnerCategoryActivityTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        RunningApp.bindPlayer();
    }

    @After
    public void stopServer() {
        RunningApp.releasePlayer();
        server.stop();
    }

    /** As MainActivity opens an internal category link: the id, no type, no title. */
    private Activity open(long categoryId) {
        Intent intent = new Intent(context, InnerCategoryActivity.class);
        intent.putExtra("new_category_id", categoryId);
        intent.putExtra("type", (String) null);
        intent.putExtra("title", (String) null);
        return Robolectric.buildActivity(InnerCategoryActivity.class, intent).setup().get();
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
    public void theCategoryListsItsArticlesAndATapOpensTheArticle() throws Exception {
        Activity activity = open(74L);
        String title = "Élections au Sénégal : la campagne est lancée";
        List<String> shown = waitFor(activity, title);
        assertTrue(shown.toString(), shown.contains(title));

        card(activity.getWindow().getDecorView(), title).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticlesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, next.getLongExtra("article_id", -1L));
    }

    @Test
    public void aFailedDownloadOfAnEmptyCategoryShowsTheError() throws Exception {
        RestClient.DATA_SERVER = server.url() + "missing/";
        RestClient.setupRestClient();
        ApiHolder.setup();
        Activity activity = open(74L);
        View error = activity.findViewById(R.id.hp_error_layout);
        for (int i = 0; i < 100 && !error.isShown(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(error.isShown());
    }
}
