/*
 * Writes a version 17 cache database by hand with SQLite, then opens it through DatabaseHelperLock
 * so the helper's upgrade runs on it. The test checks that the version becomes 20, that article,
 * hp_items and new_category have the listed columns, and that the article row written before the
 * upgrade keeps its title and reads 0 in the new favourite_timestamp column.
 */
package tech.talvodor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheDatabaseHelperTest {

    @Test
    public void upgradeFromVersion17KeepsArticlesAndAddsTheNewTablesAndColumns() {
        Context context = ApplicationProvider.getApplicationContext();
        // In a fresh Robolectric sandbox the databases folder may not exist, and opening a
        // database file does not create its parent folders.
        context.getDatabasePath(DatabaseHelperLock.DATABASE_NAME).getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DatabaseHelperLock.DATABASE_NAME), null);
        old.execSQL("CREATE TABLE article (_id INTEGER PRIMARY KEY, title TEXT NOT NULL DEFAULT '', json_data TEXT NOT NULL DEFAULT '')");
        old.execSQL("CREATE TABLE hp_items (_id INTEGER PRIMARY KEY AUTOINCREMENT, position INTEGER NOT NULL DEFAULT 0)");
        old.execSQL("CREATE TABLE notification (deeplink TEXT PRIMARY KEY, title TEXT DEFAULT '')");
        old.execSQL("INSERT INTO article (_id, title, json_data) VALUES (5, 'Kept', '{}')");
        // With user_version set to 17 and the file closed, the helper finds an existing older
        // database and upgrades it instead of creating a new one.
        old.setVersion(17);
        old.close();

        // Opening the database for writing is the step that runs the upgrade from 17 to 20.
        SQLiteDatabase db = new DatabaseHelperLock().getInstance(context).getWritableDatabase();

        assertEquals(20, db.getVersion());
        List<String> articleColumns = columns(db, "article");
        assertTrue(articleColumns.containsAll(Arrays.asList("last_played_tts_timestamp", "user_listen_tts_position", "favourite_timestamp")));
        assertTrue(columns(db, "hp_items").containsAll(Arrays.asList("new_category_id", "article_ids", "json_data")));
        // The old file has no new_category table, so the upgrade has to create it with these
        // columns.
        assertTrue(columns(db, "new_category").containsAll(Arrays.asList("slug", "url", "my_categories_user_position")));
        try (Cursor cursor = db.query("article", new String[] { "title", "favourite_timestamp" }, "_id = ?", new String[] { "5" }, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Kept", cursor.getString(0));
            assertEquals(0L, cursor.getLong(1));
        }
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        // The limit of 1 keeps the read small; the column names come from the result set, so a
        // table with no rows still reports them.
        try (Cursor cursor = db.query(table, null, null, null, null, null, null, "1")) {
            return Arrays.asList(cursor.getColumnNames());
        }
    }
}
