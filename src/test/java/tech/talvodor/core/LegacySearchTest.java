package tech.talvodor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.obvizo.base.data.Configuration;
import com.obvizo.base.utils.UtilsBase;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** A configuration naming a build past the app's own sends the search tab's queries to the site search. */
public class LegacySearchTest extends RunningApp.Session {

    @After
    public void resetConfiguration() {
        AppConfig.install(new Configuration());
    }

    @Test
    public void aConfiguredLaterBuildListsTheSiteSearchResults() throws Exception {
        // Once started, a configuration naming a later build replaces the remote configuration's, as a stored one is loaded.
        Activity activity = RunningApp.openMainScreen().get();
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE).edit()
                .putString("com.obvizo.jandroid.data.configuration_data", "{\"buildNumber\":26111314}").apply();
        UtilsBase.INSTANCE.loadConfigurationData(context);
        RunningApp.tapTab(activity, "Recherche");
        EditText field = activity.findViewById(R.id.search_edit_text);

        field.getText().replace(0, field.length(), "cacao");
        RunningApp.shownWith(activity, "Le cours du cacao atteint un record");
        // The list's last row asks for the next results once shown; they are let in.
        List<String> shown = null;
        for (int i = 0; i < 10; i++) {
            shown = RunningApp.shown(activity, 1);
        }

        assertEquals(shown.toString(), 1, Collections.frequency(shown, "Le cours du cacao atteint un record"));
        // The paged article search would have shown its count of results.
        assertFalse(shown.toString(), shown.contains("1 résultats"));
        assertFalse(shown.toString(), shown.contains("Élections au Sénégal : la campagne est lancée"));
    }
}
