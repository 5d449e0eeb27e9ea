/*
 * Stores a catalog in which only "economie" is subscribed, schedules the newsletter work through
 * Jeune, waits for NewsletterWorker by class name, and returns the catalog JSON saved in shared
 * preferences. After a successful fetch, AppConfig.newsletterData holds the server's catalog with
 * the stored subscription flags carried over, and the saved text equals its AppConfig.gson
 * serialization. When the server cannot be reached, nothing is saved and the original object stays
 * in place. The test keeps a reference to the stored catalog so that the second case can check
 * identity.
 */
package com.obvizo.article.data.work.newsletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.obvizo.jandroid.Jeune;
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

/** The newsletter catalog is fetched, keeps the reader's stored subscriptions, and is saved. */
@RunWith(RobolectricTestRunner.class)
public class NewsletterWorkerTest {

    private Context context;
    private NewsApiServer server;
    private NewsletterData stored;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        NewsletterItem economy = new NewsletterItem(2, "economie", "Économie", null, null, null, null, null, null);
        economy.setSubscribed(true);
        stored = new NewsletterData(null,
                new ArrayList<>(Arrays.asList(new NewsletterGroup("Nos newsletters", "free", Arrays.asList(economy)))), new ArrayList());
        // Kept in a field so anUnreachableServerKeepsTheStoredCatalog can check that this exact
        // object was not replaced.
        AppConfig.newsletterData = stored;
    }

    @After
    public void stopServer() {
        server.stop();
        AppConfig.newsletterData = null;
    }

    private String runAgainst(String url) throws Exception {
        TestWork.pointClientsAt(url);
        Jeune.scheduleNewsletterWork();
        WorkInfo info = TestWork.await(context, null, NewsletterWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // Returns null when the worker wrote nothing under this key.
        return context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
                .getString("com.obvizo.jandroid.data.newsletter_data", null);
    }

    @Test
    public void theCatalogIsSavedWithTheStoredSubscriptions() throws Exception {
        String saved = runAgainst(server.url());

        StringBuilder subscribed = new StringBuilder();
        // Builds "key=flag " for every item in group order; trim drops the final space.
        for (NewsletterGroup group : AppConfig.newsletterData.getGroups()) {
            for (NewsletterItem item : group.getItems()) {
                subscribed.append(item.getKey()).append('=').append(item.isSubscribed()).append(' ');
            }
        }
        // "quotidienne" and "culture" come from the server's catalog unsubscribed; "economie" is
        // true only because the stored flag was merged in.
        assertEquals("quotidienne=false economie=true culture=false", subscribed.toString().trim());
        // The saved preference must match the in-memory catalog serialized again.
        assertEquals(AppConfig.gson.toJson(AppConfig.newsletterData), saved);
    }

    @Test
    public void anUnreachableServerKeepsTheStoredCatalog() throws Exception {
        // Null shows nothing was saved, and assertSame shows the stored catalog object was kept
        // rather than swapped for a copy.
        assertNull(runAgainst("http://127.0.0.1:9/"));
        assertSame(stored, AppConfig.newsletterData);
    }
}
