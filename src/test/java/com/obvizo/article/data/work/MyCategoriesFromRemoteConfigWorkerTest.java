/*
 * Checks how the remote "my categories" layout is written into new_category. Before each test,
 * three thematique rows are seeded: culture in group 2 at list position 5, and the other two at
 * 0/0. layout() runs the worker and lists slug:group/position ordered by slug.
 * AppConfig.remoteConfig.myCategoriesJson is reset to null after each test.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/** The "my categories" layout of the remote config is written into the cached categories. */
@RunWith(RobolectricTestRunner.class)
public class MyCategoriesFromRemoteConfigWorkerTest {

    private Context context;
    private SQLiteDatabase db;

    @Before
    public void fillCategories() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        db = CacheDatabaseHelper.LOCK.getHelper(context).getWritableDatabase();
        // The table is emptied so that only the three seeded rows appear in the listing.
        db.delete("new_category", null, null);
        for (String slug : new String[] {"politique", "economie", "culture"}) {
            ContentValues values = new ContentValues();
            values.put("slug", slug);
            values.put("type", "thematique");
            // culture alone gets non-zero values, so the test can see whether a category left out
            // of the layout is reset.
            values.put("my_categories_group", slug.equals("culture") ? 2 : 0);
            values.put("my_categories_list_position", slug.equals("culture") ? 5 : 0);
            db.insert("new_category", null, values);
        }
    }

    @After
    public void clearConfig() {
        AppConfig.remoteConfig.myCategoriesJson = null;
    }

    private String layout() throws Exception {
        MyCategoriesFromRemoteConfigWorker.scheduleWork();
        WorkInfo info = TestWork.await(context, null, MyCategoriesFromRemoteConfigWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = db.query("new_category", new String[] {"slug", "my_categories_group", "my_categories_list_position"},
                null, null, null, null, "slug")) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getString(0)).append(':').append(cursor.getInt(1)).append('/').append(cursor.getInt(2)).append(' ');
            }
        }
        return rows.toString().trim();
    }

    @Test
    public void theRemoteLayoutSetsGroupsAndPositionsAndClearsTheRest() throws Exception {
        AppConfig.remoteConfig.myCategoriesJson = "[{\"section_title\":\"À la une\",\"section_type\":1,\"selection_items\":"
                + "[{\"slug\":\"economie\",\"type\":\"thematique\"},{\"slug\":\"politique\",\"type\":\"thematique\"}]}]";

        // Worked example: a section of type 1 listing economie and then politique puts both in
        // group 1, at positions 1 and 2 in list order. culture is not in the layout, so it drops
        // from 2/5 to 0/0.
        assertEquals("culture:0/0 economie:1/1 politique:1/2", layout());
    }

    @Test
    public void aMalformedLayoutLeavesTheCategoriesAsTheyWere() throws Exception {
        AppConfig.remoteConfig.myCategoriesJson = "[{\"section_type\":";

        // The cut-off JSON still lets the worker succeed, but every seeded value stays, including
        // culture at 2/5.
        assertEquals("culture:2/5 economie:0/0 politique:0/0", layout());
    }
}
