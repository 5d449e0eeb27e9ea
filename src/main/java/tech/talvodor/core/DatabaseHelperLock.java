/*
 * Makes one CacheDatabaseHelper on first use and keeps it in this holder, for "articles.db" at
 * version 20. getInstance is synchronized, so concurrent first calls build only one helper;
 * getHelper and getOpenHelper forward to it.
 */
package tech.talvodor.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obvizo.base.data.database.ArticleDatabaseContract;

// Holds the one cache database helper of the process ("articles.db"), made on first use.
public final class DatabaseHelperLock {
    public static final String DATABASE_NAME = "articles.db";
    public static final int DATABASE_VERSION = 20;

    private CacheDatabaseHelper instance;

    public synchronized CacheDatabaseHelper getInstance(Context context) {
        // With no helper yet and a null context, the result is null. Once a helper is made, the
        // context argument is ignored.
        if (instance == null && context != null) {
            // The application context keeps the long-lived helper from holding on to an activity.
            instance = new CacheDatabaseHelper(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION) {
                @Override
                public void createSecondaryTables(SQLiteDatabase db) {
                    // The category table that DatabaseUtils writes, beside the provider's new_category.
                    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS category (_id TEXT PRIMARY KEY");
                    for (String[] column : ArticleDatabaseContract.CategoryEntry.INSTANCE.getCREATE_UPDATE_TABLE()) {
                        // Each pair is a name and a type, so ["title", "TEXT"] appends ", title
                        // TEXT".
                        sql.append(", ").append(column[0]).append(" ").append(column[1]);
                    }
                    // IF NOT EXISTS makes running this again on an existing database harmless.
                    db.execSQL(sql.append(" );").toString());
                }
            };
        }
        return instance;
    }

    public CacheDatabaseHelper getHelper(Context context) {
        return getInstance(context);
    }

    public CacheDatabaseHelper getOpenHelper(Context context) {
        return getInstance(context);
    }
}
