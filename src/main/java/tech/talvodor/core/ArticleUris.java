/*
 * Holds fixed Uri values read once from the database contract when the class loads, and builds a
 * Uri for one category by appending two path segments to the hp_items content Uri. withCategoryId,
 * categoryUri and buildUri all just return forCategory's result.
 */
package tech.talvodor.core;

import android.net.Uri;

import com.obvizo.base.data.database.ArticleDatabaseContract;

// Content URIs of the article table, the hp_items columns and the hp_items URIs of one category
// (hp_items/new_category/<id>, as the provider matches them).
public final class ArticleUris {
    public static final Uri BASE_URI = ArticleDatabaseContract.INSTANCE.getBASE_CONTENT_URI();
    public static final Uri CONTENT_URI = ArticleDatabaseContract.ArticleEntry.INSTANCE.getCONTENT_URI();
    public static final Uri contentUri = CONTENT_URI;
    /**
     * Each row pairs a column name with its SQLite type and default, so every column here is NOT
     * NULL with a zero or empty-text default.
     */
    public static final String[][] COLUMNS = new String[][] {
            new String[] { "position", "INTEGER NOT NULL DEFAULT 0" },
            new String[] { "new_category_id", "INTEGER NOT NULL DEFAULT 0" },
            new String[] { "update_timestamp", "INTEGER NOT NULL DEFAULT 0" },
            new String[] { "article_ids", "TEXT NOT NULL DEFAULT ''" },
            new String[] { "json_data", "TEXT NOT NULL DEFAULT ''" }
    };

    private ArticleUris() {
    }

    public static Uri forCategory(long categoryId) {
        // For category 42 this gives the hp_items content Uri followed by /new_category/42; Uri is
        // immutable, so the shared contract Uri is not altered.
        return ArticleDatabaseContract.HpItemEntry.INSTANCE.getCONTENT_URI().buildUpon()
                .appendPath("new_category").appendPath(String.valueOf(categoryId)).build();
    }

    public static Uri withCategoryId(long categoryId) {
        return forCategory(categoryId);
    }

    public static Uri categoryUri(long categoryId) {
        return forCategory(categoryId);
    }

    public static Uri buildUri(long categoryId) {
        return forCategory(categoryId);
    }
}
