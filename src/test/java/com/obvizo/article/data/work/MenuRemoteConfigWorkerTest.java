/*
 * Checks how the menu worker turns AppConfig.configuration.menuJson into menu rows of the category
 * table. menu() queues the worker and waits for MyCategoriesFromRemoteConfigWorker, which follows
 * it. It then lists each menu row as id:position/child_position/parent_id, ordered by position and
 * then child_position. The category table is emptied before each test and menuJson is reset after,
 * because both are shared between tests.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.obvizo.article.ArticleCommons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/** The menu of the remote config is stored as the cached menu, then the "my categories" layout is applied. */
@RunWith(RobolectricTestRunner.class)
public class MenuRemoteConfigWorkerTest {

    private Context context;

    @Before
    public void startWork() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        // Emptying the table first means every row that menu() reads was written by this test's
        // run.
        CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase().delete("category", null, null);
    }

    @After
    public void clearConfig() {
        AppConfig.configuration.menuJson = "";
    }

    private String menu() throws Exception {
        MenuRemoteConfigWorker.Companion.scheduleWork();
        // Chained after every run of the menu worker.
        WorkInfo info = TestWork.await(context, null, MyCategoriesFromRemoteConfigWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = CacheDatabaseHelper.LOCK.getInstance(context).getReadableDatabase().query("category",
                new String[] {"_id", "position", "child_position", "parent_id"}, "is_menu = 1", null, null, null, "position, child_position")) {
            while (cursor.moveToNext()) {
                // A null parent_id is read as a null String, and StringBuilder.append writes it as
                // the text "null".
                rows.append(cursor.getString(0)).append(':').append(cursor.getInt(1)).append('/').append(cursor.getInt(2))
                        .append('/').append(cursor.getString(3)).append(' ');
            }
        }
        return rows.toString().trim();
    }

    @Test
    public void theConfiguredMenuIsStored() throws Exception {
        AppConfig.configuration.menuJson = "[{\"title\":\"À la une\",\"type\":\"featured\",\"slug\":\"featured\"},"
                + "{\"title\":\"Rubriques\",\"type\":\"app_rubriques\",\"slug\":\"rubriques\",\"children\":"
                + "[{\"title\":\"Économie\",\"type\":\"thematique\",\"slug\":\"economie\"}]}]";

        // Worked example: the child economie becomes rubriques_economie at position 0 and
        // child_position 1, with parent rubriques. The top items featured and rubriques take
        // positions 1 and 2 with no parent. The child sorts first because its position is 0.
        assertEquals("rubriques_economie:0/1/rubriques featured:1/0/null rubriques:2/0/null", menu());
    }

    @Test
    public void aCountryUnderTheModifiedPathsIsFetchedFromTheCountryList() throws Exception {
        // MODIFY_DOWNLOAD_PATH is a global flag. The finally block resets it even when menu()
        // throws, so later tests run with it false.
        ArticleCommons.INSTANCE.setMODIFY_DOWNLOAD_PATH(true);
        try {
            AppConfig.configuration.menuJson = "[{\"title\":\"Pays\",\"type\":\"navigation\",\"slug\":\"zone-geographique\",\"children\":"
                    + "[{\"title\":\"Sénégal\",\"type\":\"geo\",\"slug\":\"senegal\"}]}]";
            menu();
        } finally {
            ArticleCommons.INSTANCE.setMODIFY_DOWNLOAD_PATH(false);
        }

        try (Cursor cursor = CacheDatabaseHelper.LOCK.getInstance(context).getReadableDatabase().query("category",
                new String[] {"download_path"}, "_id = ?", new String[] {"zone-geographique_senegal"}, null, null, null)) {
            cursor.moveToFirst();
            // With the flag on, the geo child senegal under zone-geographique is stored as
            // zone-geographique_senegal. Its download path then points at the country list,
            // list/tar-country/senegal.
            assertEquals("list/tar-country/senegal", cursor.getString(0));
        }
    }

    @Test
    public void aMalformedMenuStoresNothing() throws Exception {
        AppConfig.configuration.menuJson = "[{\"title\":";

        // The JSON here is cut off mid-object. The chained worker still succeeds, as menu()
        // asserts, but no menu row is stored, so the listing is empty.
        assertEquals("", menu());
    }
}
