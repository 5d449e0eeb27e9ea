package tech.talvodor.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvizo.jandroid.Jeune;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The search tab of the main screen: a typed query lists the stand-in's matching articles. */
@RunWith(RunningApp.Runner.class)
@Config(application = Jeune.class)
public class SearchFragmentTest {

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

    /** A tap on the bottom bar's tab of that title. */
    static void tapTab(Activity activity, String title) {
        View label = find(activity.findViewById(R.id.bottom_bar), title);
        View tab = (View) label.getParent();
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText openSearch(Activity activity) {
        tapTab(activity, "Recherche");
        return activity.findViewById(R.id.search_edit_text);
    }

    /** Types the text as the keyboard does, then waits past the typing pause for the answer. */
    private static List<String> type(Activity activity, EditText field, String text, String awaited) throws Exception {
        field.getText().replace(0, field.length(), text);
        List<String> shown = null;
        for (int i = 0; i < 30; i++) {
            shown = RunningApp.shown(activity, 1);
            if (awaited == null ? i == 5 : shown.contains(awaited)) {
                break;
            }
        }
        return shown;
    }

    @Test
    public void aTypedQueryShowsTheMatchingArticles() throws Exception {
        Activity activity = RunningApp.openMainScreen().get();
        EditText field = openSearch(activity);

        List<String> shown = type(activity, field, "cacao", "Le cours du cacao atteint un record");

        assertTrue(shown.toString(), shown.contains("Le cours du cacao atteint un record"));
        assertTrue(shown.toString(), shown.contains("1 résultats"));
        assertFalse(shown.toString(), shown.contains("Élections au Sénégal : la campagne est lancée"));
    }

    @Test
    public void anEmptiedQueryTakesTheResultsAway() throws Exception {
        Activity activity = RunningApp.openMainScreen().get();
        EditText field = openSearch(activity);
        assertTrue(type(activity, field, "cacao", "Le cours du cacao atteint un record").contains("Le cours du cacao atteint un record"));

        List<String> shown = type(activity, field, "", null);

        assertFalse(shown.toString(), shown.contains("Le cours du cacao atteint un record"));
        assertFalse(shown.toString(), shown.contains("Aucun résultat pour « »"));
    }

    @Test
    public void aQueryWithoutMatchSaysSo() throws Exception {
        Activity activity = RunningApp.openMainScreen().get();
        EditText field = openSearch(activity);

        List<String> shown = type(activity, field, "zzzz", "Aucun résultat pour « zzzz »");

        assertTrue(shown.toString(), shown.contains("Aucun résultat pour « zzzz »"));
    }
}
