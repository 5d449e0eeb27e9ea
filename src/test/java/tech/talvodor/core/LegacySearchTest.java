package tech.talvodor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.obvizo.article.communication.ServerSetting;
import com.obvizo.base.data.Configuration;
import com.obvizo.base.utils.UtilsBase;
import com.obvizo.jandroid.Jeune;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A configuration naming a build past the app's own sends the search tab's queries to the site search. */
@RunWith(RunningApp.Runner.class)
@Config(application = Jeune.class)
public class LegacySearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RunningApp.startServer();
        // The client keeps the server of the test class that first used it; it is pointed again.
        SearchClientHolder.client = ServerSetting.retrofit(RunningApp.server.url()).create(LegacySearchClient.class);
    }

    @After
    public void reset() {
        RunningApp.releasePlayer();
        AppConfig.install(new Configuration());
    }

    @AfterClass
    public static void stopServer() {
        RunningApp.stopServer();
    }

    private static View find(View view, String text) {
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

    @Test
    public void aConfiguredLaterBuildListsTheSiteSearchResults() throws Exception {
        // The remote configuration as the app keeps it between launches, then loaded as at start.
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE).edit()
                .putString("com.obvizo.jandroid.data.configuration_data", "{\"buildNumber\":26111314}").apply();
        UtilsBase.INSTANCE.loadConfigurationData(context);
        Activity activity = RunningApp.openMainScreen().get();
        View tab = find(activity.findViewById(R.id.bottom_bar), "Recherche");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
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
