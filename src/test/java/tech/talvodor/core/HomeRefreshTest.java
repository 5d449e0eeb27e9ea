/*
 * Runs the app under RunningApp.Runner with Jeune as the application, starting the local news API
 * server once for the class and stopping it after the last test. The test opens the home list,
 * publishes a new article built from the first entry of the server's default articles.json with a
 * new id, slug, url, dates and title, and then ends a pull the way SwipeRefreshLayout does. It
 * checks that the new title shows and the spinner has stopped.
 */
package tech.talvodor.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.obvizo.jandroid.Jeune;
import com.obvizo.jandroid.RunningApp;
import com.obvizo.newsapi.NewsApiServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The home list's pull-to-refresh fetches its section again: an article published since then shows. */
@RunWith(RunningApp.Runner.class)
@Config(application = Jeune.class)
public class HomeRefreshTest {

    /**
     * Used both to check the title is missing before the refresh and present after it.
     */
    private static final String NEW_TITLE = "Ouverture d'un nouveau pont sur le fleuve Niger";

    @BeforeClass
    public static void startServer() throws Exception {
        RunningApp.startServer();
    }

    @After
    public void releasePlayer() {
        RunningApp.releasePlayer();
    }

    @AfterClass
    public static void stopServer() {
        RunningApp.stopServer();
    }

    /**
     * Depth-first search for the first visible SwipeRefreshLayout; a view that is not visible ends
     * its branch, so a refresh layout inside a hidden tab is never returned, and null comes back
     * when none is visible.
     */
    private static SwipeRefreshLayout shownRefreshLayout(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SwipeRefreshLayout found = shownRefreshLayout(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pullingTheHomeListShowsTheArticlePublishedSince() throws Exception {
        Activity main = RunningApp.openMainScreen().get();
        assertTrue(RunningApp.shown(main, 6).contains("Élections au Sénégal : la campagne est lancée"));
        // The new title must be missing before publishing, so its appearance later comes from the
        // refresh and not from the first load.
        assertFalse(RunningApp.shown(main, 0).contains(NEW_TITLE));

        JsonObject article = JsonParser.parseString(new String(Files.readAllBytes(
                new File(NewsApiServer.defaultDataDir(), "articles.json").toPath()), StandardCharsets.UTF_8))
                .getAsJsonArray().get(0).getAsJsonObject();
        // The new id, slug and url keep the article from colliding with the entries already
        // served.
        article.addProperty("id", 1005);
        article.addProperty("slug", "ouverture-d-un-nouveau-pont-sur-le-fleuve-niger");
        article.addProperty("url", "http://127.0.0.1/1005/");
        article.addProperty("created_at", "2026-12-16 11:00:00");
        article.addProperty("updated_at", "2026-12-16 11:00:00");
        article.addProperty("title", NEW_TITLE);
        article.remove("audio_tts");
        RunningApp.server.publish(article);

        // The pull ends as SwipeRefreshLayout ends it: spinning, then its listener is told.
        SwipeRefreshLayout pull = shownRefreshLayout(main.getWindow().getDecorView());
        // A disabled layout ignores pulls, so the test first checks that a pull is possible.
        assertTrue(pull.isEnabled());
        // SwipeRefreshLayout keeps its OnRefreshListener in the private mListener field with no
        // getter, so reflection reads it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on before the listener runs, as in a real pull, so the final check
        // shows the app's own refresh turned it off.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();

        assertTrue(RunningApp.shownWith(main, NEW_TITLE).contains(NEW_TITLE));
        // The spinner must be stopped once the new article shows.
        assertFalse(pull.isRefreshing());
    }
}
