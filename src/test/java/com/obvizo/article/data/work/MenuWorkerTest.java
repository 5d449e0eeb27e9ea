/*
 * Checks the menu download started by ArticleUtils.downloadMenu against a local news API server.
 * downloadMenu first points the clients at a URL, so one test can use the server root and the
 * other a failing path. menuRows lists stored menu rows as id:position/child_position/parent_id.
 * The success test waits for AllCountriesWorker and MagazineDataWorker. The error test waits for
 * MenuWorker and expects no rows.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.obvizo.article.utils.ArticleUtils;
import com.obvizo.newsapi.NewsApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/** The menu download stores the top categories and their children as the cached menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuWorkerTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        // The table is emptied so that an empty listing in the error test reflects only this run.
        CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase().delete("category", null, null);
        server = TestWork.newsApi();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void downloadMenu(String url) {
        // The URL has to be set before downloadMenu is called, because the download's requests use
        // whatever address the clients point at.
        TestWork.pointClientsAt(url);
        ArticleUtils.INSTANCE.downloadMenu();
    }

    private String menuRows() {
        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getReadableDatabase();
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = db.query("category", new String[] {"_id", "position", "child_position", "parent_id"},
                "is_menu = 1", null, null, null, "position, child_position")) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getString(0)).append(':').append(cursor.getInt(1)).append('/').append(cursor.getInt(2))
                        .append('/').append(cursor.getString(3)).append(' ');
            }
        }
        return rows.toString().trim();
    }

    @Test
    public void theMenuAndItsChildrenAreStored() throws Exception {
        downloadMenu(server.url());
        // The menu is saved once the children are in; the countries worker is queued right after.
        WorkInfo info = TestWork.await(context, null, AllCountriesWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // This worker's state is not checked. Waiting on it only lets it finish before @After
        // stops the server.
        TestWork.await(context, null, MagazineDataWorker.class.getName());

        // Worked example: rubriques has two children, economie and culture, both at position 0
        // with child positions 1 and 2. featured, thematique_politique and rubriques are top level
        // at positions 1, 2 and 3.
        assertEquals("rubriques_economie:0/1/rubriques rubriques_culture:0/2/rubriques featured:1/0/null "
                + "thematique_politique:2/0/null rubriques:3/0/null", menuRows());
    }

    @Test
    public void aServerErrorStoresNoMenu() throws Exception {
        downloadMenu(server.url() + "missing/");
        WorkInfo info = TestWork.await(context, null, MenuWorker.class.getName());
        // A server error still leaves MenuWorker as SUCCEEDED. The failure shows only in the empty
        // listing below.
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        assertEquals("", menuRows());
    }
}
