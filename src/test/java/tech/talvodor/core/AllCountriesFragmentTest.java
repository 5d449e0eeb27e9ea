/*
 * Covers the countries list and a single country's screen, both opened by handing a site URL to
 * the running main screen's openDeepLink. Each test idles the main looper so the fragment
 * transaction lands in top_fragment before that fragment is read. The country's id compared with
 * HomeItemsFragment.categoryId comes from the cache database through senegal, so it is whatever id
 * the terms load stored rather than a fixed number.
 */
package tech.talvodor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;
import com.obvizo.jandroid.ui.activities.MainActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * The countries list, opened by the main screen for its link, lists the countries the splash
 * screen's terms load stored; a tap opens that country's category over the main screen.
 */
public class AllCountriesFragmentTest extends RunningApp.Session {

    /**
     * Reads the _id of the new_category row named Sénégal with type geozone; the assertion fails
     * the test when the terms load stored no such row, and when several match the first one is
     * used.
     */
    private static long senegal(MainActivity main) {
        try (Cursor cursor = CacheDatabaseHelper.LOCK.getInstance(main).getReadableDatabase()
                .query("new_category", new String[] {"_id"}, "name = ? AND type = ?", new String[] {"Sénégal", "geozone"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getLong(0);
        }
    }

    @Test
    public void theCountriesAreListedAndATapOpensTheCountry() throws Exception {
        MainActivity main = (MainActivity) RunningApp.openMainScreen().get();
        main.openDeepLink("https://www.news-site.example/pays/all/", true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.top_fragment) instanceof AllCountriesFragment);

        // The shown texts go into the assertion message, so a failure prints what was visible.
        List<String> shown = RunningApp.shownWith(main, "Sénégal");
        assertTrue(shown.toString(), shown.contains("Sénégal"));
        // The tappable card holding the country's name is searched for in the whole window, not
        // only in the list fragment.
        RunningApp.card(main.getWindow().getDecorView(), "Sénégal").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Fragment opened = main.getSupportFragmentManager().findFragmentById(R.id.top_fragment);
        assertTrue(String.valueOf(opened), opened instanceof HomeItemsFragment);
        assertEquals(senegal(main), ((HomeItemsFragment) opened).categoryId);
    }

    @Test
    public void aCountryLinkOpensThatCountryWithItsArticles() throws Exception {
        MainActivity main = (MainActivity) RunningApp.openMainScreen().get();
        main.openDeepLink("https://www.news-site.example/pays/senegal/", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Fragment opened = main.getSupportFragmentManager().findFragmentById(R.id.top_fragment);
        assertTrue(String.valueOf(opened), opened instanceof HomeItemsFragment);
        assertEquals(senegal(main), ((HomeItemsFragment) opened).categoryId);

        View country = opened.getView();
        // The country's articles arrive from background work, so this loop polls up to 150 rounds,
        // each advancing the main looper by 200 ms and sleeping 100 ms of real time for other
        // threads, until the cacao article shows; running out of rounds does not fail here, the
        // assertions below do.
        for (int i = 0; i < 150 && RunningApp.find(country, "Le cours du cacao atteint un record") == null; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertNotNull(RunningApp.find(country, "Élections au Sénégal : la campagne est lancée"));
        // An article from another section must be missing, which shows the list is limited to the
        // country rather than showing the whole feed.
        assertNull(RunningApp.find(country, "Le Parlement adopte la réforme constitutionnelle"));
    }
}
