/*
 * Static constants exposing the notification table's content URI and column definitions, both read
 * from the database contract.
 */
package tech.talvodor.core;

import android.net.Uri;

import com.obvizo.base.data.database.ArticleDatabaseContract;

// Content URI and columns of the notification table.
public final class NotificationUris {
    public static final Uri CONTENT_URI = ArticleDatabaseContract.NotificationEntry.INSTANCE.getCONTENT_URI();
    public static final String[][] COLUMNS = ArticleDatabaseContract.NotificationEntry.INSTANCE.getCREATE_UPDATE_TABLE();

    /**
     * Private constructor: only the static fields are meant to be used.
     */
    private NotificationUris() {
    }
}
