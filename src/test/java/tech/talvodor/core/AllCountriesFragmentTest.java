package tech.talvodor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
        main.openDeepLink("https://www.news.example/pays/all/", true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.top_fragment) instanceof AllCountriesFragment);

        List<String> shown = RunningApp.shown(main, 8);
        assertTrue(shown.toString(), shown.contains("Sénégal"));
        View card = find(main.getWindow().getDecorView(), "Sénégal");
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Fragment opened = main.getSupportFragmentManager().findFragmentById(R.id.top_fragment);
        assertTrue(String.valueOf(opened), opened instanceof HomeItemsFragment);
        assertEquals(senegal(main), ((HomeItemsFragment) opened).categoryId);
    }
}
