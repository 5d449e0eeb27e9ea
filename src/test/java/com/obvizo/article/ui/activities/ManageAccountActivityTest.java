/*
 * Checks the account screen of a signed-in reader. Before each test the reader is signed in
 * through TestWork, and a remote configuration is saved to shared preferences and loaded through
 * UtilsBase, so the newsletter block and the delete entry are enabled. After each test the
 * account, the newsletter data and the configuration are reset, since all three are static. Tests
 * build ManageAccountActivity with Robolectric and idle the main looper before reading views.
 */
package com.obvizo.article.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.obvizo.article.data.work.newsletter.GetNewsletterStatusWorker;
import com.obvizo.base.CommonsBase;
import com.obvizo.base.data.Configuration;
import com.obvizo.base.utils.UtilsBase;
import com.obvizo.jandroid.R;
import com.obvizo.newsapi.NewsApiServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.NewsletterData;
import tech.talvodor.core.NewsletterGroup;
import tech.talvodor.core.NewsletterItem;
import tech.talvodor.core.TestWork;

/** The account screen shows the signed-in reader and the newsletters they subscribed to. */
@RunWith(RobolectricTestRunner.class)
public class ManageAccountActivityTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void signIn() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        TestWork.signIn();
        // The saved remote configuration turns the account screen's newsletter block and delete entry on.
        context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE).edit()
                .putString("com.obvizo.jandroid.data.configuration_data", "{\"currentVersion\":26111313,\"minVersion\":0}").apply();
        // apply updates the in-memory preferences at once, so this load already sees the string
        // saved just above.
        UtilsBase.INSTANCE.loadConfigurationData(context);
    }

    @After
    public void signOut() {
        server.stop();
        AppConfig.setAccount(null);
        AppConfig.newsletterData = null;
        // Installing an empty Configuration undoes the one loaded before the test.
        AppConfig.install(new Configuration());
    }

    @Test
    public void theReaderAndTheirNewslettersAreShown() throws Exception {
        NewsletterItem daily = new NewsletterItem(1, "quotidienne", "La quotidienne", "L'essentiel de l'actualité chaque matin", "Tous les jours", null, null, null, null);
        NewsletterItem economy = new NewsletterItem(2, "economie", "Économie", "Les marchés et les entreprises chaque semaine", "Chaque semaine", null, null, null, null);
        daily.setSubscribed(true);
        // Only the daily newsletter is subscribed, so the screen should list exactly one row.
        AppConfig.newsletterData = new NewsletterData("42",
                new ArrayList<>(Arrays.asList(new NewsletterGroup("Nos newsletters", "free", Arrays.asList(daily, economy)))), new ArrayList());

        ManageAccountActivity activity = Robolectric.buildActivity(ManageAccountActivity.class, new Intent(context, ManageAccountActivity.class)).setup().get();
        // The screen schedules the status worker; waiting for it and then idling lets the
        // newsletter block reflect its result.
        TestWork.await(context, null, GetNewsletterStatusWorker.class.getName());
        ShadowLooper.idleMainLooper();

        assertEquals("Awa Traoré", ((TextView) activity.findViewById(R.id.account_user_name)).getText().toString());
        assertEquals(context.getString(R.string.new_connected_mail, "lecteur@example.org"),
                ((TextView) activity.findViewById(R.id.account_user_mail)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.newsletter_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.newsletter_not_empty_layout).getVisibility());
        LinearLayout rows = activity.findViewById(R.id.newsletter_items);
        // The unsubscribed economy newsletter must not get a row.
        assertEquals(1, rows.getChildCount());
        assertEquals("La quotidienne", ((TextView) rows.getChildAt(0).findViewById(R.id.newsletter_title)).getText().toString());
        // The way into the newsletter settings is the subscribed list's link, not the empty list's.
        assertTrue(activity.findViewById(R.id.newsletter_not_empty_open).isShown());
        assertFalse(activity.findViewById(R.id.newsletter_empty_open).isShown());
    }

    private ManageAccountActivity open() {
        ManageAccountActivity activity = Robolectric.buildActivity(ManageAccountActivity.class, new Intent(context, ManageAccountActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theDeleteEntryOpensTheDeleteFormEmptied() {
        ManageAccountActivity activity = open();
        // The form waits over the screen until it is asked for.
        assertFalse(activity.findViewById(R.id.login_layout).isShown());
        EditText mail = activity.findViewById(R.id.login_mail);
        // Text is typed first so the empty result below proves that opening the form clears it.
        mail.setText("lecteur@example.org");

        activity.findViewById(R.id.manage_delete_account).performClick();

        assertTrue(activity.findViewById(R.id.login_header).isShown());
        assertEquals("", mail.getText().toString());
    }

    @Test
    public void aTurnedScreenStillShowsOneAccountScreen() {
        // recreate rebuilds the activity as a rotation would; the fragment count then shows the
        // restored fragment was not added a second time.
        ManageAccountActivity activity = Robolectric.buildActivity(ManageAccountActivity.class, new Intent(context, ManageAccountActivity.class))
                .setup().recreate().get();
        ShadowLooper.idleMainLooper();

        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void logOutSignsTheReaderOutOnBothSidesAndLeaves() {
        ManageAccountActivity activity = open();

        activity.findViewById(R.id.manage_log_out).performClick();

        // Both the Java account and the CommonsBase user must be cleared, and the screen must
        // close itself.
        assertNull(AppConfig.account);
        assertNull(CommonsBase.INSTANCE.getUser());
        assertTrue(activity.isFinishing());
    }
}
