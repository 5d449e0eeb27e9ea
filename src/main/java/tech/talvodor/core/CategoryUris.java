/*
 * Builds the new_category content Uri once from the contract's base Uri, and appends a numeric id
 * to address a single row. withCategoryId gives exactly what withId gives.
 */
package tech.talvodor.core;

import android.content.ContentUris;
import android.net.Uri;

import com.obvizo.base.data.database.ArticleDatabaseContract;

// Content URIs and columns of the provider's new_category table (numeric ids).
public final class CategoryUris {
    public static final Uri CONTENT_URI = ArticleDatabaseContract.INSTANCE.getBASE_CONTENT_URI().buildUpon().appendPath("new_category").build();
    public static final Uri contentUri = CONTENT_URI;
    /**
     * Computed once at class load: the contract's create-or-update column list followed by five
     * further columns.
     */
    public static final String[][] COLUMNS = withExtraColumns(ArticleDatabaseContract.CategoryEntry.INSTANCE.getCREATE_UPDATE_TABLE());

    private CategoryUris() {
    }

    public static Uri withId(long id) {
        // For id 7 this gives the new_category content Uri followed by /7.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    // The contract's category columns plus the ones the app's category rows also carry.
    private static String[][] withExtraColumns(String[][] columns) {
        String[][] extra = new String[][] {
                new String[] { "url", "TEXT" },
                new String[] { "depth", "INTEGER NOT NULL DEFAULT 0" },
                new String[] { "parents_ids", "TEXT" },
                new String[] { "special_type", "TEXT" },
                new String[] { "last_refresh_widget_timestamp", "INTEGER NOT NULL DEFAULT 0" }
        };
        // Contract columns come first and the extras after; with ten contract columns, say, the
        // extras sit at indices 10 to 14. arraycopy copies the row references, so the inner arrays
        // are shared with their sources.
        String[][] all = new String[columns.length + extra.length][];
        System.arraycopy(columns, 0, all, 0, columns.length);
        System.arraycopy(extra, 0, all, columns.length, extra.length);
        return all;
    }

    public static Uri withCategoryId(long id) {
        return withId(id);
    }
}
