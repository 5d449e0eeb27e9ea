package tech.talvodor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.jandroid.Jeune;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;
import com.obvizo.jandroid.ui.activities.MainActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The countries list, opened by the main screen for its link, lists the countries the splash
 * screen's terms load stored; a tap opens that country's category over the main screen.
 */
@RunWith(RunningApp.Runner.class)
@Config(application = Jeune.class)
public class AllCountriesFragmentTest {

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

        List<String> shown = waitFor(main, "Sénégal");
        assertTrue(shown.toString(), shown.contains("Sénégal"));
        card(main.getWindow().getDecorView(), "Sénégal").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Fragment opened = main.getSupportFragmentManager().findFragmentById(R.id.top_fragment);
        assertTrue(String.valueOf(opened), opened instanceof HomeItemsFragment);
        assertEquals(senegal(main), ((HomeItemsFragment) opened).categoryId);
    }
}
