/*
 * Tests that sending the reader's chosen categories runs MyCategoriesSelectedSendWorker to
 * success, and that its static sending flag shows whether the server could be reached. Setup signs
 * in, starts the local news API and writes one category row into new_category. Each test then
 * calls sendTo, which points the clients at a URL, calls MyCategoriesSync.send and waits for the
 * worker by its class-name tag. Teardown stops the server, clears the account and resets the
 * static sending flag, which all tests share and which would otherwise carry a pending state into
 * the next one.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.obvizo.base.data.model.helpers.MyCategorySelected;
import com.obvizo.newsapi.NewsApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.MyCategoriesSync;
import tech.talvodor.core.TaxonomyChoice;
import tech.talvodor.core.TestWork;
import tech.talvodor.core.UserApiHolder;

/** The reader's chosen categories are sent to the user API, which keeps them by slug. */
@RunWith(RobolectricTestRunner.class)
public class MyCategoriesSelectedSendWorkerTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void signIn() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        TestWork.signIn();
        ContentValues category = new ContentValues();
        category.put("_id", 7L);
        category.put("slug", "economie");
        category.put("type", "topic");
        category.put("name", "Économie");
        category.put("my_categories_group", 2);
        category.put("my_categories_user_position", 1);
        category.put("my_categories_list_position", 1);
        category.put("my_categories_add_timestamp", 1765000000000L);
        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase();
        // Clearing the table first leaves this row as the only category, so the stored choice read
        // back later can hold just economie.
        db.delete("new_category", null, null);
        db.insert("new_category", null, category);
    }

    @After
    public void signOut() {
        server.stop();
        AppConfig.setAccount(null);
        MyCategoriesSelectedSendWorker.sending = false;
    }

    private void sendTo(String url) throws Exception {
        TestWork.pointClientsAt(url);
        MyCategoriesSync.send();
        // The work state must be SUCCEEDED even when the server cannot be reached, so a failed
        // send shows only through the sending flag.
        WorkInfo info = TestWork.await(context, null, MyCategoriesSelectedSendWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
    }

    @Test
    public void theChoiceIsStoredForTheReader() throws Exception {
        sendTo(server.url());

        StringBuilder stored = new StringBuilder();
        // The server's copy is read back for user 42 in French. Each choice is written as its type
        // and a colon, then slug/order for each item, with a space after each choice.
        for (TaxonomyChoice choice : UserApiHolder.userApi.getTaxonomyChoices("42", "fr").execute().body()) {
            stored.append(choice.getType()).append(':');
            for (MyCategorySelected item : choice.getItems()) {
                stored.append(item.getSlug()).append('/').append(item.getOrder());
            }
            stored.append(' ');
        }
        // Worked value: the topic row with order 1 comes back as economie/1 under thematique,
        // while zone-geographique and tag hold no items, which gives this string once the last
        // space is trimmed.
        assertEquals("zone-geographique: thematique:economie/1 tag:", stored.toString().trim());
        assertFalse(MyCategoriesSelectedSendWorker.sending);
    }

    @Test
    public void anUnreachableServerLeavesTheSendPending() throws Exception {
        // Nothing is expected to answer on port 9 of the loopback address, so the send cannot
        // complete and the flag stays set.
        sendTo("http://127.0.0.1:9/");
        assertTrue(MyCategoriesSelectedSendWorker.sending);
    }
}
