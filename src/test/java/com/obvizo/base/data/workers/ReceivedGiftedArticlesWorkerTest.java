/*
 * Runs the gifted articles worker against a local news API server and checks the static gift list
 * in the app config. Setup starts WorkManager and the server and seeds the list with 1001, so a
 * test can tell a replaced list from a kept one. Teardown stops the server, clears the account and
 * empties the list. One case signs in so the login worker queues the fetch itself; the other runs
 * the worker directly for an unknown reader.
 */
package com.obvizo.base.data.workers;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.obvizo.newsapi.NewsApiServer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.Account;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.DebugFlags;
import tech.talvodor.core.TestWork;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

/** After sign-in without a subscription, the gifted articles worker fetches the articles gifted to the reader. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedGiftedArticlesWorkerTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        // Cleared before adding, so exactly one id is present whatever an earlier test left.
        AppConfig.giftedArticles.clear();
        AppConfig.giftedArticles.add(1001L);
    }

    @After
    public void stopServer() {
        server.stop();
        AppConfig.setAccount(null);
        AppConfig.giftedArticles.clear();
    }

    /**
     * Enqueues a one-off request and waits on that request's own id, so no other queued work can
     * satisfy the wait.
     */
    private void runWorker() throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ReceivedGiftedArticlesWorker.class).build();
        WorkManagerImpl.getInstance().enqueue(request);
        assertEquals(WorkInfo.State.SUCCEEDED, TestWork.await(context, request.getId()).getState());
    }

    @Test
    public void signingInReplacesTheListWithTheArticlesGiftedToTheReader() throws Exception {
        // The sign-in form's request; the sign-in of a reader without subscription queues the gifts' fetch.
        DebugFlags.signIn(1, "lecteur@example.org", "motdepasse");
        // Both waits go by class name. The gifts' worker is queued by the login worker, so it is
        // awaited second.
        assertEquals(WorkInfo.State.SUCCEEDED, TestWork.await(context, null, LoginWorker.class.getName()).getState());
        assertEquals(WorkInfo.State.SUCCEEDED, TestWork.await(context, null, ReceivedGiftedArticlesWorker.class.getName()).getState());

        // The seeded 1001 is gone and only 1002 remains, which shows the list was replaced rather
        // than appended to.
        assertEquals(Arrays.asList(1002L), AppConfig.giftedArticles);
    }

    @Test
    public void anUnknownReaderKeepsTheList() throws Exception {
        // An account with id 7 and only a token set stands for the unknown reader. The worker must
        // still succeed and leave the list alone.
        AppConfig.setAccount(new Account("7", "x@example.org", null, null, null, "token", null, null, null, 0L, 0L, 0));

        runWorker();

        assertEquals(Collections.singletonList(1001L), AppConfig.giftedArticles);
    }
}
