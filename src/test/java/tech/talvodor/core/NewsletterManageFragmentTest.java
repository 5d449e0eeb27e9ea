package tech.talvodor.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkManager;

import com.obvizo.article.communication.UserRestClient;
import com.obvizo.article.data.work.newsletter.NewsletterChangeWorker;
import com.obvizo.article.data.work.newsletter.NewsletterWorker;
import com.obvizo.article.ui.activities.ManageAccountActivity;
import com.obvizo.base.data.Configuration;
import com.obvizo.base.utils.UtilsBase;
import com.obvizo.jandroid.R;
import com.obvizo.newsapi.NewsApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** From the account screen, the reader opens the newsletter screen and subscribes to a newsletter, then unsubscribes; the news API keeps each choice. */
@RunWith(RobolectricTestRunner.class)
public class NewsletterManageFragmentTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void signIn() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        TestWork.signIn();
        // The saved remote configuration turns the account screen's newsletter block on.
        context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE).edit()
                .putString("com.obvizo.jandroid.data.configuration_data", "{\"currentVersion\":26111313}").apply();
        UtilsBase.INSTANCE.loadConfigurationData(context);
        // newsletterData is a static that outlives a test, so it is cleared here and again in
        // signOut; otherwise one test could see the newsletters another loaded.
        AppConfig.newsletterData = null;
    }

    @After
    public void signOut() {
        server.stop();
        AppConfig.setAccount(null);
        AppConfig.newsletterData = null;
        // Installing an empty Configuration undoes the configuration loaded in signIn.
        AppConfig.install(new Configuration());
    }

    /**
     * Looks two levels under main_view_layout: each direct child must be a ViewGroup, or the cast
     * throws. It returns the switch of the first row whose title text matches, and throws
     * AssertionError if none does.
     */
    private View switchOf(View screen, String title) {
        ViewGroup groups = screen.findViewById(R.id.main_view_layout);
        for (int g = 0; g < groups.getChildCount(); g++) {
            ViewGroup group = (ViewGroup) groups.getChildAt(g);
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView name = group.getChildAt(i).findViewById(R.id.newsletter_title);
                if (name != null && title.contentEquals(name.getText())) {
                    return group.getChildAt(i).findViewById(R.id.newsletter_switch);
                }
            }
        }
        throw new AssertionError(title + " is not offered");
    }

    private String toggleAndReadServer(View toggle) throws Exception {
        // Finished work is pruned first so that, after the click, the first work under the
        // worker's tag is this flip's change and not an earlier one.
        WorkManager.getInstance(context).pruneWork().getResult().get();
        toggle.performClick();
        TestWork.await(context, null, NewsletterChangeWorker.class.getName());
        // The reply body's toString is compared as text, so the expected values are written as
        // JSON arrays.
        return UserRestClient.getREST().getNewsletters("42").execute().body().toString();
    }

    @Test
    public void aNewsletterSubscribedThenUnsubscribedReachesTheServer() throws Exception {
        ManageAccountActivity activity = Robolectric.buildActivity(ManageAccountActivity.class, new Intent(context, ManageAccountActivity.class)).setup().get();
        TestWork.await(context, null, NewsletterWorker.class.getName());
        // Running the main looper lets results posted to the UI thread by the finished worker
        // appear before the button is tapped.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.newsletter_empty_open).performClick();
        ShadowLooper.idleMainLooper();
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();

        // The first flip subscribes, so the server lists the newsletter's id; flipping the same
        // switch again unsubscribes and empties the list.
        assertEquals("[\"2\"]", toggleAndReadServer(switchOf(screen, "Économie")));
        assertEquals("[]", toggleAndReadServer(switchOf(screen, "Économie")));
    }
}
