/*
 * Each test opens the main screen, taps the "Recherche" tab and types through type(). type() edits
 * the field and then repeatedly gathers the visible texts until the awaited one appears. The
 * assertions pass the gathered texts as their message, so a failure prints what was on screen. One
 * test points the app's clients at an address that cannot be reached and restores them in a
 * finally block.
 */
package tech.talvodor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obvizo.article.ui.activities.ArticlesActivity;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;

import java.util.List;

import org.junit.Test;

/** The search tab of the main screen: a typed query lists the stand-in's matching articles. */
public class SearchFragmentTest extends RunningApp.Session {

    private static EditText openSearch(Activity activity) {
        RunningApp.tapTab(activity, "Recherche");
        return activity.findViewById(R.id.search_edit_text);
    }

    /** Types the text as the keyboard does, then waits past the typing pause for the answer. */
    private static List<String> type(Activity activity, EditText field, String text, String awaited) throws Exception {
        // Replacing the whole content in one edit fires the field's text watchers once with the
        // new text, as typing would.
        field.getText().replace(0, field.length(), text);
        List<String> shown = null;
        for (int i = 0; i < 30; i++) {
            shown = RunningApp.shown(activity, 1);
            // With no awaited text the loop stops at i == 5, after six calls to shown; this is
            // used when something must disappear. Otherwise it stops once the text appears, or
            // after 30 calls, returning the last snapshot even if the text never came.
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
        // An emptied query must not fall through to the no-match message for an empty query.
        assertFalse(shown.toString(), shown.contains("Aucun résultat pour « »"));
    }

    @Test
    public void aTappedResultOpensItsArticle() throws Exception {
        Activity activity = RunningApp.openMainScreen().get();
        EditText field = openSearch(activity);
        type(activity, field, "cacao", "Le cours du cacao atteint un record");

        RunningApp.card(activity.findViewById(R.id.recycler_view), "Le cours du cacao atteint un record").performClick();

        // Robolectric records started intents instead of launching them; this takes the next one
        // the tap started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticlesActivity.class.getName(), next.getComponent().getClassName());
        // -1 is returned when the extra is missing, so a result without an article id fails here.
        assertEquals(1002L, next.getLongExtra("article_id", -1L));
    }

    @Test
    public void aQueryWithoutMatchSaysSo() throws Exception {
        Activity activity = RunningApp.openMainScreen().get();
        EditText field = openSearch(activity);
        // Waiting for the count makes sure the first search has finished, so the later check that
        // "1 résultats" disappears is about the new search.
        assertTrue(type(activity, field, "cacao", "1 résultats").contains("1 résultats"));

        List<String> shown = type(activity, field, "zzzz", "Aucun résultat pour « zzzz »");

        assertTrue(shown.toString(), shown.contains("Aucun résultat pour « zzzz »"));
        // A new search hides the earlier one's count.
        assertFalse(shown.toString(), shown.contains("1 résultats"));
    }

    @Test
    public void aFailedSearchTakesTheSpinnerAway() throws Exception {
        Activity activity = RunningApp.openMainScreen().get();
        EditText field = openSearch(activity);
        assertTrue(type(activity, field, "cacao", "1 résultats").contains("1 résultats"));

        // The news API cannot be reached for the next query.
        TestWork.pointClientsAt("http://127.0.0.1:1/");
        try {
            // Nothing is awaited, so this just lets six polls pass while the failing request ends.
            type(activity, field, "record", null);
        } finally {
            TestWork.pointClientsAt(RunningApp.server.url());
        }

        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(activity.findViewById(R.id.search_loading).isShown());
    }
}
