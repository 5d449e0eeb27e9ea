/*
 * Uses Robolectric to test the app's content provider through a ContentResolver. It covers insert,
 * bulkInsert, query, update, delete and getType on the article, home item, category and
 * notification URIs, and checks how the provider handles an unknown URI. Each test starts with the
 * cache database closed. Assertions cover the returned URIs, row counts, MIME types, column
 * defaults and sort order.
 */
package com.obvizo.article.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.obvizo.base.data.database.ArticleDatabaseContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import tech.talvodor.core.ArticleUris;
import tech.talvodor.core.Category;
import tech.talvodor.core.CategoryUris;
import tech.talvodor.core.TestWork;

@RunWith(RobolectricTestRunner.class)
public class ArticleDatabaseProviderTest {

    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        // Its own cache database, not the one an earlier test class left open.
        TestWork.closeDatabase();
        // The resolver comes from the Robolectric application context, so every call below reaches
        // the app's own provider.
        resolver = ApplicationProvider.getApplicationContext().getContentResolver();
    }

    /**
     * Builds a minimal article row with only _id, title and a json_data of "{}". Every other
     * column takes its default.
     */
    private static ContentValues article(long id, String title) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("json_data", "{}");
        return values;
    }

    @Test
    public void articleIsInsertedQueriedByItsUriAndMadeFavourite() {
        Uri uri = resolver.insert(ArticleDatabaseContract.ArticleEntry.INSTANCE.getCONTENT_URI(), article(42L, "Budget"));
        // The URI returned by insert is the item URI built from the row's _id, here 42.
        assertEquals(ArticleDatabaseContract.ArticleEntry.INSTANCE.buildArticleUri(42L), uri);

        ContentValues favourite = new ContentValues();
        favourite.put("favourite_timestamp", 1000L);
        // The update goes to the directory URI with an _id selection and reports exactly one row
        // changed.
        int updated = resolver.update(ArticleDatabaseContract.ArticleEntry.INSTANCE.getCONTENT_URI(), favourite,
                "_id = ?", new String[] { "42" });
        assertEquals(1, updated);

        // Querying the item URI returns just that one article.
        try (Cursor cursor = resolver.query(uri, new String[] { "title", "favourite_timestamp", "scroll_read_position" },
                null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Budget", cursor.getString(0));
            assertEquals(1000L, cursor.getLong(1));
            // left out of the insert: the column default applies
            assertEquals(0, cursor.getInt(2));
        }
    }

    @Test
    public void secondInsertOfTheSameArticleIdFails() {
        Uri contentUri = ArticleDatabaseContract.ArticleEntry.INSTANCE.getCONTENT_URI();
        resolver.insert(contentUri, article(7L, "First"));
        try {
            // The second insert reuses id 7, so the provider throws an SQLException instead of
            // replacing the row.
            resolver.insert(contentUri, article(7L, "Again"));
            fail("a duplicate id must not be inserted");
        } catch (SQLException expected) {
            // The exception message includes the URI that was inserted into.
            assertTrue(expected.getMessage().contains(contentUri.toString()));
        }
        try (Cursor cursor = resolver.query(ArticleDatabaseContract.ArticleEntry.INSTANCE.buildArticleUri(7L),
                new String[] { "title" }, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The title is still "First", so the failed insert left the stored row untouched.
            assertEquals("First", cursor.getString(0));
        }
    }

    @Test
    public void homeItemsOfOneCategoryComeBackInPositionOrder() {
        // Two rows belong to category 3111696, with positions 2 and 1, and one row belongs to
        // category 3111703.
        ContentValues[] rows = new ContentValues[] {
                hpItem(3111696L, 2, "12, "), hpItem(3111703L, 1, "99, "), hpItem(3111696L, 1, "34, ") };
        // bulkInsert reports 3, one for each row given.
        assertEquals(3, resolver.bulkInsert(ArticleDatabaseContract.HpItemEntry.INSTANCE.getCONTENT_URI(), rows));

        ArrayList<String> ids = new ArrayList<>();
        // The category URI narrows the rows to 3111696, and the sort order "position" puts
        // position 1 before position 2.
        try (Cursor cursor = resolver.query(ArticleUris.forCategory(3111696L), new String[] { "article_ids" },
                null, null, "position")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        // Only this category's rows come back. "34, " (position 1) comes before "12, " (position
        // 2), and "99, " from the other category is left out.
        assertEquals(Arrays.asList("34, ", "12, "), ids);
        // A category's home items are reported as a directory type.
        assertEquals("vnd.android.cursor.dir/com.obvizo.jandroid/hp_items",
                resolver.getType(ArticleUris.forCategory(3111696L)));
    }

    /**
     * Builds one home item row from a category id, a position and an article id string.
     */
    private static ContentValues hpItem(long categoryId, int position, String articleIds) {
        ContentValues values = new ContentValues();
        values.put("new_category_id", categoryId);
        values.put("position", position);
        values.put("article_ids", articleIds);
        return values;
    }

    @Test
    public void categoryRowIsStoredAndReadBackByItsId() {
        // A list of parent ids, 3 and 5, is checked below in its stored form.
        ArrayList<Long> parents = new ArrayList<>(Arrays.asList(3L, 5L));
        Category category = new Category(11L, "economie", "Économie", "https://example.test/economie", parents, 4, 1);
        // The 3 among these arguments is the value read back below as my_categories_user_position.
        Uri uri = resolver.insert(CategoryUris.CONTENT_URI,
                category.toContentValues(100L, 200L, 1, 2, 3, "Tue, 01 Dec 2026", "thematique", null));
        // The returned URI is keyed on the category id 11.
        assertEquals(CategoryUris.withId(11L), uri);

        try (Cursor cursor = resolver.query(CategoryUris.withId(11L), new String[] { "name", "parents_ids", "my_categories_user_position" },
                null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Économie", cursor.getString(0));
            // Parent ids 3 and 5 are stored as ",3,5,", with a comma before each id and one after
            // the last.
            assertEquals(",3,5,", cursor.getString(1));
            assertEquals(3, cursor.getInt(2));
        }
        // A single category is reported as an item type.
        assertEquals("vnd.android.cursor.item/com.obvizo.jandroid/new_category", resolver.getType(uri));
    }

    @Test
    public void notificationsAreDeletedBySelection() {
        Uri uri = ArticleDatabaseContract.NotificationEntry.INSTANCE.getCONTENT_URI();
        ContentValues first = new ContentValues();
        first.put("deeplink", "app://article/1");
        first.put("timestamp", 10L);
        ContentValues second = new ContentValues();
        second.put("deeplink", "app://article/2");
        second.put("timestamp", 20L);
        resolver.insert(uri, first);
        resolver.insert(uri, second);

        // Only the row with timestamp 10 is below 15, so delete removes 1 row and the row with
        // timestamp 20 stays.
        assertEquals(1, resolver.delete(uri, "timestamp < ?", new String[] { "15" }));
        try (Cursor cursor = resolver.query(uri, new String[] { "deeplink" }, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("app://article/2", cursor.getString(0));
            // The count of 1 shows the second row is the only one left.
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void unknownUriIsRefusedWithoutTouchingTheDatabase() {
        // The authority is the provider's, but the path matches none of its tables.
        Uri unknown = Uri.parse("content://com.obvizo.jandroid/unknown");
        int articles = articleCount();
        assertNull(resolver.insert(unknown, article(1L, "Lost")));
        assertNull(resolver.query(unknown, null, null, null, null));
        assertEquals(0, resolver.update(unknown, article(1L, "Lost"), null, null));
        assertEquals(0, resolver.delete(unknown, null, null));
        assertNull(resolver.getType(unknown));
        // The article count before and after is equal, which shows the refused insert wrote
        // nothing.
        assertEquals(articles, articleCount());
    }

    /**
     * Counts all article rows through the directory URI. The query must return a cursor, not null.
     */
    private int articleCount() {
        try (Cursor cursor = resolver.query(ArticleDatabaseContract.ArticleEntry.INSTANCE.getCONTENT_URI(),
                new String[] { "_id" }, null, null, null)) {
            assertNotNull(cursor);
            return cursor.getCount();
        }
    }
}
