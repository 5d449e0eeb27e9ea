/*
 * Drives the main screen through RunningApp sessions: deep links, the bottom tabs, and the menu's
 * settings and sign-in rows. Link tests go through openLink, which lets the package manager pick
 * the activity for the intent, launches it, idles the main looper so it can forward the link, and
 * then launches the ArticlesActivity intent it started. Each test lets the main looper or a worker
 * finish before it checks the fragment in R.id.top_fragment or R.id.fragment_container, or the
 * texts RunningApp.shownWith returns. The signed-in account in AppConfig is static state, so
 * signOut clears it after every test.
 */
package com.obvizo.jandroid.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.obvizo.article.ui.activities.ArticlesActivity;
import com.obvizo.base.data.workers.LoginWorker;
import com.obvizo.base.utils.UtilsBase;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.DrawerFragment;
import tech.talvodor.core.MyJaFragment;
import tech.talvodor.core.NotificationHistoryFragment;
import tech.talvodor.core.SearchFragment;
import tech.talvodor.core.SettingsFragment;
import tech.talvodor.core.TestWork;

/** The main screen: the links it is opened with, and its bottom bar. */
public class MainActivityTest extends RunningApp.Session {

    /**
     * Runs after every test, so the account set by the sign-in test does not reach the next test's
     * main screen.
     */
    @After
    public void signOut() {
        AppConfig.setAccount(null);
    }

    /** Opens the link as the system does: the activity whose intent filter takes it. */
    private static Activity openLink(Intent link) throws Exception {
        RunningApp.bindPlayer();
        Context context = ApplicationProvider.getApplicationContext();
        // resolveActivity matches the intent against the declared intent filters, and setClassName
        // makes the intent explicit so RunningApp.launch starts exactly that activity; if no
        // filter matches, resolveActivity gives null and the test fails here with a
        // NullPointerException.
        link.setClassName(context, context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity main = RunningApp.launch(link).get();
        // The first activity forwards to the article screen only after its own work runs on the
        // main looper, so one second of looper time passes before the started intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getNextStartedActivity gives null when nothing was started, so a link that is not
        // forwarded fails on the next line.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticlesActivity.class.getName(), next.getComponent().getClassName());
        // The shadow only records the started intent; launching it here creates the article screen
        // whose texts are checked.
        return RunningApp.launch(next).get();
    }

    @Test
    public void thePushLinkOpensTheArticleItNames() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The intent a push notification carries for its deep link.
        Intent push = UtilsBase.INSTANCE.createMainActivityIntent(context, "jeune://article/1004");
        // openLink has already asserted that the link reached ArticlesActivity; the title check
        // then shows the screen loaded the article the link names.
        Activity article = openLink(push);

        String title = "Un festival de cinéma s'ouvre à Ouagadougou";
        assertTrue(RunningApp.shownWith(article, title).contains(title));
    }

    @Test
    public void theSiteArticleLinkOpensThatArticle() throws Exception {
        // The BROWSABLE category is what lets a web URL match the intent filter as a browser's tap
        // would; the title asserted below is the article this URL must lead to.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news-site.example/1003/politique/le-parlement-adopte-la-reforme-constitutionnelle/"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        Activity article = openLink(link);

        String title = "Le Parlement adopte la réforme constitutionnelle";
        assertTrue(RunningApp.shownWith(article, title).contains(title));
    }

    @Test
    public void theNotificationHistoryLinkOpensThatScreen() throws Exception {
        // Unlike the link tests above, these skip intent resolution and hand the URI straight to
        // the MainActivity that is already open.
        MainActivity main = (MainActivity) RunningApp.openMainScreen().get();
        main.openDeepLink("jeune://notification-history", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Links open their screens in top_fragment, above the tab content in fragment_container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.top_fragment) instanceof NotificationHistoryFragment);
    }

    @Test
    public void thePersonalNotificationHistoryLinkShowsThatPage() throws Exception {
        MainActivity main = (MainActivity) RunningApp.openMainScreen().get();
        main.openDeepLink("jeune://userspace/notification-history", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The userspace link opens MyJaFragment in top_fragment and selects a page inside it
        // rather than opening the history screen on its own.
        MyJaFragment myJa = (MyJaFragment) main.getSupportFragmentManager().findFragmentById(R.id.top_fragment);
        boolean shown = false;
        // Other pages can be attached as children at the same time, so only a resumed
        // NotificationHistoryFragment counts; the |= keeps the result true once any page matches.
        for (Fragment page : myJa.getChildFragmentManager().getFragments()) {
            shown |= page.isResumed() && page instanceof NotificationHistoryFragment;
        }
        assertTrue(shown);
    }

    @Test
    public void theSearchTabShowsTheSearchScreen() throws Exception {
        FragmentActivity main = (FragmentActivity) RunningApp.openMainScreen().get();
        // The tab is found by its French label, so a change to that label breaks this test.
        RunningApp.tapTab(main, "Recherche");

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SearchFragment);
    }

    @Test
    public void theMenuTabLeadsToTheSettings() throws Exception {
        FragmentActivity main = (FragmentActivity) RunningApp.openMainScreen().get();
        RunningApp.tapTab(main, "Menu");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DrawerFragment);

        // The settings row opens SettingsFragment in top_fragment; the looper is idled first so
        // the fragment transaction has run.
        main.findViewById(R.id.drawer_settings_clickable).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.top_fragment) instanceof SettingsFragment);
    }

    @Test
    public void theMenuSignsTheReaderInAndTheMainScreenWelcomesThem() throws Exception {
        FragmentActivity main = (FragmentActivity) RunningApp.openMainScreen().get();
        RunningApp.tapTab(main, "Menu");
        // The account row opens the login form; idling lets its views attach before the fields are
        // filled.
        main.findViewById(R.id.drawer_account_clickable).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((EditText) main.findViewById(R.id.login_mail)).setText("lecteur@example.org");
        ((EditText) main.findViewById(R.id.login_password)).setText("motdepasse");
        main.findViewById(R.id.login_button_clickable).performClick();
        // The login runs as a LoginWorker; TestWork.await waits for that work by class name, and
        // only after it finishes can the welcome message appear.
        TestWork.await(main, null, LoginWorker.class.getName());

        // The expected text is built from the same string resource with the account's display
        // name, so it follows the app's own wording.
        String welcome = main.getString(R.string.new_connected_snack, "Awa Traoré");
        assertTrue(RunningApp.shownWith(main, welcome).contains(welcome));
    }
}
