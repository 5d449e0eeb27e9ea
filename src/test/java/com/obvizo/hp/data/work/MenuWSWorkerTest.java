/*
 * Points the HTTP clients at the local news API server, runs the menu worker once, and reads what
 * it wrote to the data preferences and the shared Store. Setup zeroes the worker's static last
 * sync time. Teardown stops the server and empties the Store. A served menu must be saved with its
 * last-modified value and fill the Store with three entries. A path the server lacks must leave
 * both empty while the work still succeeds.
 */
package com.obvizo.hp.data.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import com.obvizo.newsapi.NewsApiServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.Store;
import tech.talvodor.core.TestWork;

/** The server's menu is saved with its last-modified date, and its bottom bar entries fill the store. */
@RunWith(RobolectricTestRunner.class)
public class MenuWSWorkerTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        // Static, so it is reset here to keep earlier runs from carrying over into this one.
        MenuWSWorker.lastSyncTime = 0;
    }

    @After
    public void stopServer() {
        server.stop();
        // Two new empty lists leave the Store empty for the next test.
        Store.instance.update(new ArrayList(), new ArrayList());
    }

    /**
     * Every run asserts SUCCEEDED, including the one against a missing path, so a failed fetch
     * must not fail the work.
     */
    private SharedPreferences runAgainst(String url) throws Exception {
        TestWork.pointClientsAt(url);
        WorkInfo info = TestWork.run(context, OneTimeWorkRequest.from(MenuWSWorker.class));
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        return context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE);
    }

    @Test
    public void theMenuIsSavedAndTheBottomBarStored() throws Exception {
        SharedPreferences prefs = runAgainst(server.url());

        assertTrue(prefs.getString("com.obvizo.jandroid.data.all_menu_raw", "").contains("Économie"));
        // The stored value must be the exact date text the server serves.
        assertEquals("Wed, 16 Dec 2026 08:00:00 GMT", prefs.getString("com.obvizo.jandroid.data.all_menu_last_modified_saved", null));
        assertEquals(3, Store.instance.getAll().size());
    }

    @Test
    public void aMissingMenuSavesNothing() throws Exception {
        // Appends a path segment under which the server has no menu.
        SharedPreferences prefs = runAgainst(server.url() + "missing/");

        assertNull(prefs.getString("com.obvizo.jandroid.data.all_menu_raw", null));
        assertTrue(Store.instance.getAll().isEmpty());
    }
}
