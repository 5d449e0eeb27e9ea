package tech.talvodor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.article.communication.ServerSetting;
import com.obvizo.jandroid.Jeune;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.StartTest;
import com.obvizo.jandroid.ui.activities.MainActivity;
import com.obvizo.newsapi.NewsApiServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The drawer menu, opened from the main screen: a tap on a section opens the screen its link names. */
@RunWith(StartTest.Runner.class)
@Config(application = Jeune.class)
public class DrawerFragmentTest {

    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new NewsApiServer(NewsApiServer.defaultDataDir(), 0);
        server.start();
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static View row(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aSectionTapOpensItsCategory() throws Exception {
        MainActivity activity = SettingsFragmentTest.mainScreen().get();
        for (int i = 0; i < 150 && Store.instance.getSections().isEmpty(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        activity.openDestination(Screen.MENU, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DrawerFragment drawer = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DrawerFragment) {
                drawer = (DrawerFragment) fragment;
            }
        }
        assertNotNull(drawer);

        View label = row(drawer.getView().findViewById(R.id.category_items), "Politique");
        assertNotNull(label);
        View clickable = (View) label.getParent();
        while (clickable.getId() != R.id.clickable) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        System.out.println("Drawer opened " + next.getComponent() + " " + next.getExtras());
        assertEquals("com.obvizo.hp.ui.activities.InnerCategoryActivity", next.getComponent().getClassName());
    }
}
