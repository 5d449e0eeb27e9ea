package tech.talvodor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvizo.base.data.Configuration;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The menu tab: a tap on a section row opens that section's screen. */
public class DrawerFragmentTest extends RunningApp.Session {

    // A screen tall enough for the section's third card, now that cards show their dates.
    @Test
    @Config(qualifiers = "h800dp")
    public void aSectionRowOpensItsCategory() throws Exception {
        Activity activity = RunningApp.openMainScreen().get();
        RunningApp.tapTab(activity, "Menu");

        View row = RunningApp.find(activity.findViewById(R.id.category_items), "Politique");
        while (row.getId() != R.id.clickable) {
            row = (View) row.getParent();
        }
        row.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.obvizo.hp.ui.activities.InnerCategoryActivity", opened.getComponent().getClassName());
        // The stand-in's "thematique" term politique, stored by TermsWorker at the start.
        assertEquals(9001L, opened.getLongExtra("new_category_id", 0));
        Activity category = RunningApp.launch(opened).get();
        List<String> shown = RunningApp.shown(category, 2);
        System.out.println("Category screen shows " + shown);
        assertTrue(shown.toString(), shown.contains("Politique"));
        assertTrue(shown.toString(), shown.contains("Le Parlement adopte la réforme constitutionnelle"));
        assertFalse(shown.toString(), shown.contains("Le cours du cacao atteint un record"));
    }

    @Test
    public void theSearchRowIsHiddenWhenNoSearchIsConfigured() throws Exception {
        Activity activity = RunningApp.openMainScreen().get();
        // A configuration without search in place of the remote configuration's.
        AppConfig.install(new Configuration());
        RunningApp.tapTab(activity, "Menu");

        assertFalse(activity.findViewById(R.id.search_clickable).isShown());
    }
}
