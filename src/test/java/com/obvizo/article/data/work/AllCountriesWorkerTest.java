/*
 * Runs AllCountriesWorker through WorkManager against a NewsApiServer started for each test. Each
 * test empties the category table, points the REST clients at a URL, schedules the work and waits
 * for it to finish. It then reads back the categories that have a country position, in that order.
 * One test gives a working URL and one gives a failing one.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.obvizo.newsapi.NewsApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/** The countries download stores every country as a category with its place in the list. */
@RunWith(RobolectricTestRunner.class)
public class AllCountriesWorkerTest {

    private Context context;
    private NewsApiServer server;
    private SQLiteDatabase db;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        // TestWork.start runs with this context before any work is scheduled.
        TestWork.start(context);
        server = TestWork.newsApi();
        db = CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase();
        // The table is emptied so only rows written in this test are counted.
        db.delete("category", null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String countries(String url) throws Exception {
        // The clients are pointed at the URL before scheduling, so the worker fetches from it.
        TestWork.pointClientsAt(url);
        AllCountriesWorker.Companion.scheduleWork();
        // The work is looked up by the worker's class name and must end in SUCCEEDED, even when
        // the URL fails.
        WorkInfo info = TestWork.await(context, null, AllCountriesWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = db.query("category", new String[] {"_id", "country_position", "download_path"},
                "country_position > 0", null, null, null, "country_position")) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getString(0)).append(':').append(cursor.getInt(1)).append(':').append(cursor.getString(2)).append(' ');
            }
        }
        // Each row is written as "id:position:path" plus a space, and trim drops the final space.
        return rows.toString().trim();
    }

    @Test
    public void theCountriesAreStoredInTheirOrder() throws Exception {
        // Positions run 1 to 3 in the server's order. Each id is the download path with its slash
        // turned into an underscore.
        assertEquals("zone-geographique_senegal:1:zone-geographique/senegal zone-geographique_cote-divoire:2:zone-geographique/cote-divoire "
                + "zone-geographique_cameroun:3:zone-geographique/cameroun", countries(server.url()));
    }

    @Test
    public void aServerErrorKeepsTheStoredCountries() throws Exception {
        ContentValues values = new ContentValues();
        values.put("_id", "zone-geographique_mali");
        // A stored country, Mali, at position 4 stands for data kept from an earlier download.
        values.put("country_position", 4);
        values.put("download_path", "zone-geographique/mali");
        db.insert("category", null, values);

        // With the failing URL the work still succeeds, and the stored row comes back unchanged,
        // so no country is deleted or rewritten.
        assertEquals("zone-geographique_mali:4:zone-geographique/mali", countries(server.url() + "missing/"));
    }
}
