/*
 * Tests that GetNewsletterStatusWorker saves AppConfig.newsletterData as JSON in shared
 * preferences and sends one local NEWSLETTERS_HAS_CHANGED broadcast. Setup registers a receiver
 * that records each action it gets. runWorker runs the worker, idles the main looper so the
 * broadcast is delivered, checks that exactly one arrived and returns the preferences file.
 * Teardown clears the static newsletterData so it does not carry into the next test.
 */
package com.obvizo.article.data.work.newsletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.NewsletterData;
import tech.talvodor.core.NewsletterGroup;
import tech.talvodor.core.NewsletterItem;
import tech.talvodor.core.TestWork;

/** The newsletter status worker saves the newsletter data and tells the screens it changed. */
@RunWith(RobolectricTestRunner.class)
public class GetNewsletterStatusWorkerTest {

    /**
     * Preference key under which the newsletter data is saved as JSON.
     */
    private static final String KEY = "com.obvizo.jandroid.data.newsletter_data";
    private Context context;
    /**
     * Filled by the receiver; JUnit creates a new instance for each test, so every test starts
     * with an empty list.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void listen() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("jeuneafrique.action.NEWSLETTERS_HAS_CHANGED"));
    }

    @After
    public void clear() {
        AppConfig.newsletterData = null;
    }

    private SharedPreferences runWorker() throws Exception {
        WorkInfo info = TestWork.run(context, OneTimeWorkRequest.from(GetNewsletterStatusWorker.class));
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // the broadcasts are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, broadcasts.size());
        return context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE);
    }

    @Test
    public void theNewsletterChoiceIsSavedAndAnnounced() throws Exception {
        NewsletterItem economy = new NewsletterItem(2, "economie", "Économie", null, null, null, null, null, null);
        economy.setSubscribed(true);
        // Account 42 with one free group that holds the subscribed economie item; the last
        // argument is an empty list.
        AppConfig.newsletterData = new NewsletterData("42",
                new ArrayList<>(Arrays.asList(new NewsletterGroup("Nos newsletters", "free", Arrays.asList(economy)))), new ArrayList());

        // The saved string is parsed back with the same Gson, so the check is on its content and
        // not on the exact JSON text.
        NewsletterData saved = AppConfig.gson.fromJson(runWorker().getString(KEY, null), NewsletterData.class);

        assertEquals("42", saved.getAccountId());
        assertTrue(saved.getGroups().get(0).getItems().get(0).isSubscribed());
    }

    @Test
    public void withoutNewsletterDataTheSavedCopyIsKept() throws Exception {
        // commit writes synchronously, so the "{}" copy is in place before the worker runs.
        context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE).edit().putString(KEY, "{}").commit();

        // With newsletterData null the worker leaves the saved copy alone yet still broadcasts
        // once, as runWorker asserts.
        assertEquals("{}", runWorker().getString(KEY, null));
    }
}
