/*
 * Opens InnerCategoryActivity with the extras of an internal category link, lets it load category
 * 74 from a local news API server, and checks which titles it lists and which article a tap opens.
 * Setup starts the work environment, the server and a bound player service, and teardown releases
 * the player before stopping the server. The second test points the clients at a path the server
 * does not serve and polls until the error layout shows.
 */
package com.obvizo.hp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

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
        // bindPlayer idles the main looper past the application's first player binding and
        // registers the MusicService binder for later bindings; the teardown destroys it through
        // releasePlayer.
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
        // setup() takes the activity through create, start and resume, so its load has begun
        // before the polling below.
        return Robolectric.buildActivity(InnerCategoryActivity.class, intent).setup().get();
    }

    @Test
    public void theCategoryListsItsArticlesAndATapOpensTheArticle() throws Exception {
        Activity activity = open(74L);
        String title = "Le cours du cacao atteint un record";
        // shownWith idles the looper and rescans the visible texts up to 150 times, about 30 s in
        // all, until the title appears.
        List<String> shown = RunningApp.shownWith(activity, title);
        assertTrue(shown.toString(), shown.contains(title));
        // A headline of the home list must not appear, which shows the screen lists this category
        // rather than the home articles.
        assertFalse(shown.toString(), shown.contains("Élections au Sénégal : la campagne est lancée"));

        // card walks up from the title's text view to the row directly under the RecyclerView and
        // taps that row's clickable area.
        RunningApp.card(activity.getWindow().getDecorView(), title).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticlesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002L, next.getLongExtra("article_id", -1L));
    }

    @Test
    public void aFailedDownloadOfAnEmptyCategoryShowsTheError() throws Exception {
        // The "missing/" path under the server's URL makes the category download fail.
        TestWork.pointClientsAt(server.url() + "missing/");
        Activity activity = open(74L);
        View error = activity.findViewById(R.id.hp_error_layout);
        // Polls at most 100 times, idling 200 ms of looper time and sleeping 50 ms of real time
        // each round, so the background download can finish and post its result.
        for (int i = 0; i < 100 && !error.isShown(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(error.isShown());
    }
}
