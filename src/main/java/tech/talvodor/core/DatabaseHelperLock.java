package tech.talvodor.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

// Holds the one cache database helper of the process ("articles.db"), made on first use.
public final class DatabaseHelperLock {
    public static final String DATABASE_NAME = "articles.db";
    public static final int DATABASE_VERSION = 20;

    private CacheDatabaseHelper instance;

    public synchronized CacheDatabaseHelper getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new CacheDatabaseHelper(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION) {
                @Override
                public void createSecondaryTables(SQLiteDatabase db) {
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
