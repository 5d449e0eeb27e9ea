/*
 * Defines the content URI for article rows and their column list, each column given with its
 * SQLite type and default, so callers can address the whole table or a single row by id.
 */
package tech.talvodor.core;

import android.content.ContentUris;
import android.net.Uri;

/**
 * Blueprint for the Article table.
 */
public abstract class ArticleContract {

    public static final Uri CONTENT_URI = ProviderContract.BASE_URI.buildUpon().appendPath("article").build();

    /**
     * Appends the id as the last path segment of CONTENT_URI, so id 42 yields CONTENT_URI followed
     * by /42.
     */
    public static Uri withArticleId(long articleId) {
        Uri uri = ContentUris.withAppendedId(CONTENT_URI, articleId);
        return uri;
    }

    /**
     * Each entry pairs a column name with its SQL type and default clause; subtitle is the only
     * column without NOT NULL, so inserts that omit any other column get '' or 0.
     */
    public static final String[][] COLUMNS = new String[][] {
            new String[] { "title", "TEXT NOT NULL DEFAULT ''" },
            new String[] { "subtitle", "TEXT DEFAULT ''" },
            new String[] { "created_timestamp", "INTEGER NOT NULL DEFAULT 0" },
            new String[] { "favourite_timestamp", "INTEGER NOT NULL DEFAULT 0" },
            new String[] { "server_favourite_timestamp", "INTEGER NOT NULL DEFAULT 0" },
            new String[] { "proof_read_timestamp", "INTEGER NOT NULL DEFAULT 0" },
            new String[] { "server_proof_read_timestamp", "INTEGER NOT NULL DEFAULT 0" },
            new String[] { "scroll_read_position", "INTEGER NOT NULL DEFAULT 0" },
            new String[] { "last_access_timestamp", "INTEGER NOT NULL DEFAULT 0" },
            new String[] { "update_timestamp", "INTEGER NOT NULL DEFAULT 0" },
            new String[] { "last_played_tts_timestamp", "INTEGER NOT NULL DEFAULT 0" },
            new String[] { "user_listen_tts_position", "INTEGER NOT NULL DEFAULT 0" },
            new String[] { "json_data", "TEXT NOT NULL DEFAULT ''" }
    };
}
