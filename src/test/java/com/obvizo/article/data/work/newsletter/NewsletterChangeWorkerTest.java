/*
 * Gives the signed-in reader a stored catalog in which only the newsletter with id 2 is
 * subscribed, runs NewsletterChangeWorker once against a chosen address, then reads back reader
 * "42"'s newsletter list from the local news API server. One test expects the list to become
 * ["2"]. The other points the worker at an unreachable address and expects the server's earlier
 * list to stay as it was, while the work still reports success. AppConfig's static account and
 * newsletter data are shared by all tests, so they are cleared after each one.
 */
package com.obvizo.article.data.work.newsletter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import com.google.gson.JsonParser;
import com.obvizo.article.communication.UserRestClient;
import com.obvizo.newsapi.NewsApiServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.NewsletterData;
import tech.talvodor.core.NewsletterGroup;
import tech.talvodor.core.NewsletterItem;
import tech.talvodor.core.TestWork;

/** The newsletter change worker sends the ids of the newsletters the signed-in reader subscribed to the news API. */
@RunWith(RobolectricTestRunner.class)
public class NewsletterChangeWorkerTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void signIn() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        TestWork.signIn();
        NewsletterItem economy = new NewsletterItem(2, "economie", "Économie", null, null, null, null, null, null);
        NewsletterItem culture = new NewsletterItem(3, "culture", "Culture", null, null, null, null, null, null);
        economy.setSubscribed(true);
        // "42" is the same reader id that runAgainst queries the server with, so the worker and
        // the read-back address one record.
        AppConfig.newsletterData = new NewsletterData("42",
                new ArrayList<>(Arrays.asList(new NewsletterGroup("Nos newsletters", "free", Arrays.asList(economy, culture)))), new ArrayList());
    }

    @After
    public void signOut() {
        server.stop();
        // Static state would otherwise carry into the next test class run in the same process.
        AppConfig.setAccount(null);
        AppConfig.newsletterData = null;
    }

    /**
     * The worker must reach SUCCEEDED for either address. Clients are pointed back at the real
     * server before the read, so the read-back still works after a run against the unreachable
     * address.
     */
    private String runAgainst(String url) throws Exception {
        TestWork.pointClientsAt(url);
        WorkInfo info = TestWork.run(context, OneTimeWorkRequest.from(NewsletterChangeWorker.class));
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        TestWork.pointClientsAt(server.url());
        return UserRestClient.getREST().getNewsletters("42").execute().body().toString();
    }

    @Test
    public void theSubscribedNewsletterIdsAreStoredForTheReader() throws Exception {
        // Parsing then printing puts the expected value in the same compact JSON form as the
        // response body's toString.
        assertEquals(JsonParser.parseString("[\"2\"]").toString(), runAgainst(server.url()));
    }

    @Test
    public void anUnreachableServerChangesNothingAndTheWorkStillSucceeds() throws Exception {
        // ["1"] is the list the server already held, untouched because the worker never reached
        // it.
        assertEquals("[\"1\"]", runAgainst("http://127.0.0.1:9/"));
    }
}
