/*
 * Creates and migrates a SQLite cache made of the tables article, hp_items, notification and
 * new_category, building each CREATE or ALTER statement from a contract's COLUMNS array of {name,
 * type} pairs. onCreate drops and recreates these four tables and then calls the subclass's
 * createSecondaryTables. onUpgrade recreates tables based on version thresholds, then tries to add
 * every contract column to its table, relying on failing ALTERs for columns that already exist.
 * Each SQL failure goes to ErrorReporter through the Crashlytics component taken from
 * ComponentContainer, or is only logged when that component is absent. The constructor that was
 * used sets mode, which decides how onDowngrade behaves.
 */
package tech.talvodor.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


public abstract class CacheDatabaseHelper extends SQLiteOpenHelper {


    /**
     * The three public names all refer to one shared DatabaseHelperLock instance, so code using
     * any of them uses the same object.
     */
    public static final DatabaseHelperLock LOCK = new DatabaseHelperLock();
    public static final DatabaseHelperLock Companion = LOCK;
    public static final DatabaseHelperLock provider = LOCK;
    /**
     * Records which constructor built the helper: 2 for (context, path, version), 0 when a
     * CursorFactory is given, 1 for the path-only form. Only mode 0 is treated specially, in
     * onDowngrade.
     */
    public final byte mode;

    public CacheDatabaseHelper(Context context, String path, int version) {
        // An empty path becomes null, which SQLiteOpenHelper treats as an in-memory database. A
        // null path throws NullPointerException from equals.
        super(context, path.equals("") ? null : path, null, version);
        mode = 2;
    }

    public CacheDatabaseHelper(Context context, String path, SQLiteDatabase.CursorFactory factory, int version) {
        // Unlike the other constructors, this one passes path through as given, so an empty string
        // is not mapped to null here.
        super(context, path, factory, version);
        mode = 0;
    }

    public CacheDatabaseHelper(Context context, String path) {
        // Always requests schema version 1.
        super(context, path.equals("") ? null : path, null, 1);
        mode = 1;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table is built in its own try block. When the Crashlytics component is present, the
        // error is reported and the next table is still attempted. When it is absent, onCreate
        // returns at once, leaving the later tables and createSecondaryTables unrun.
        try {
            if (db != null) {
                // Dropping first makes onCreate work as a full reset of the table, which
                // onDowngrade relies on in mode 0.
                db.execSQL("DROP TABLE IF EXISTS article");
            }
            // Example: COLUMNS {{"title","TEXT"},{"date","INTEGER"}} yields "CREATE TABLE article
            // (_id INTEGER PRIMARY KEY, title TEXT, date INTEGER );".
            StringBuilder sql = new StringBuilder("CREATE TABLE article (_id INTEGER PRIMARY KEY");
            for (int i = 0; i < ArticleContract.COLUMNS.length; i++) {
                sql.append(", ");
                sql.append(ArticleContract.COLUMNS[i][0]);
                sql.append(" ");
                sql.append(ArticleContract.COLUMNS[i][1]);
            }
            sql.append(" );");
            // With a null db the statement is built but never run, so nothing changes.
            if (db != null) {
                db.execSQL(sql.toString());
            }
        } catch (Exception e) {
            CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
            if (crashlyticsComponent == null) {
                Logger.warn("FirebaseCrashlytics component is not present.");
                return;
            } else {
                CrashlyticsCore crashlytics = crashlyticsComponent.core;
                BackgroundWorker worker = (BackgroundWorker) crashlytics.workers.background;
                ErrorReporter.report(crashlytics, e, worker);
            }
        }

        try {
            if (db != null) {
                db.execSQL("DROP TABLE IF EXISTS hp_items");
            }
            // AUTOINCREMENT, unlike article's plain INTEGER PRIMARY KEY, stops SQLite from reusing
            // the rowids of deleted rows.
            StringBuilder sql = new StringBuilder("CREATE TABLE hp_items (_id INTEGER PRIMARY KEY AUTOINCREMENT");

            for (int i = 0; i < ArticleUris.COLUMNS.length; i++) {
                sql.append(", ");
                sql.append(ArticleUris.COLUMNS[i][0]);
                sql.append(" ");
                sql.append(ArticleUris.COLUMNS[i][1]);
            }
            sql.append(" );");
            if (db != null) {
                db.execSQL(sql.toString());
            }

        } catch (Exception e) {
            CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
            if (crashlyticsComponent == null) {
                Logger.warn("FirebaseCrashlytics component is not present.");
                return;
            } else {
                CrashlyticsCore crashlytics = crashlyticsComponent.core;
                BackgroundWorker worker = (BackgroundWorker) crashlytics.workers.background;
                ErrorReporter.report(crashlytics, e, worker);
            }
        }

        // Runs after the two tables above. The two static helpers catch and report their own
        // failures, while createSecondaryTables is left to the subclass.
        createNotificationTable(db);
        createCategoryTable(db);
        createSecondaryTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StringBuilder sql;
        // The thresholds are checked independently. An upgrade from 10 runs all three blocks:
        // notification is recreated, then category and secondary tables, then the version-20
        // CREATE IF NOT EXISTS finds notification present and changes nothing.
        if (oldVersion < 15) {
            createNotificationTable(db);
        }

        if (oldVersion < 18) {
            this.createCategoryTable(db);
            this.createSecondaryTables(db);
        }

        if (oldVersion < 20) {
            try {
                 // IF NOT EXISTS keeps existing notification rows. A failure here with no
                 // Crashlytics component returns from onUpgrade and skips every ALTER loop below.
                 sql = new StringBuilder("CREATE TABLE IF NOT EXISTS notification (deeplink TEXT PRIMARY KEY");
                for (int i = 0; i < NotificationUris.COLUMNS.length; i++) {
                    sql.append(", ");
                    sql.append(NotificationUris.COLUMNS[i][0]);
                    sql.append(" ");
                    sql.append(NotificationUris.COLUMNS[i][1]);
                }

                sql.append(" );");

                if (db != null) {
                    db.execSQL(sql.toString());
                }
            } catch (Exception e) {
                CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                if (crashlyticsComponent == null) {
                    Logger.warn("FirebaseCrashlytics component is not present.");
                    return;
                } else {
                    CrashlyticsCore crashlytics = crashlyticsComponent.core;
                    BackgroundWorker worker = (BackgroundWorker) crashlytics.workers.background;
                    ErrorReporter.report(crashlytics, e, worker);
                }
            }


        }


        // The ALTER loops run on every upgrade, whatever oldVersion is. Adding a column that
        // already exists makes SQLite throw, and that error is reported or logged before the next
        // column is tried. Example: if 4 of 5 contract columns exist, there are 4 reports and 1
        // column is added.
        for (int i = 0; i < CategoryUris.COLUMNS.length; i++) {
            if (db != null) {
                try {
                    sql = new StringBuilder("ALTER TABLE new_category ADD COLUMN ");
                    String s = CategoryUris.COLUMNS[i][0];
                    String t = CategoryUris.COLUMNS[i][1];
                    sql.append(s).append(" ").append(t).append(";");
                    db.execSQL(sql.toString());

                } catch (Exception e) {
                    CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                    if (crashlyticsComponent == null) {
                        Logger.warn("FirebaseCrashlytics component is not present.");
                        // With no crash component, the error is only logged and the next column is
                        // tried.
                        continue;
                    } else {
                        CrashlyticsCore crashlytics = crashlyticsComponent.core;
                        BackgroundWorker worker = (BackgroundWorker) crashlytics.workers.background;
                        ErrorReporter.report(crashlytics, e, worker);
                    }
                }
            }
        }


        // Same per-column pattern for article, which is never recreated on upgrade, so its
        // existing rows keep their values.
        for (int i = 0; i < ArticleContract.COLUMNS.length; i++) {
            if (db != null) {
                try {
                    sql = new StringBuilder("ALTER TABLE article ADD COLUMN ");
                    String s2 = ArticleContract.COLUMNS[i][0];
                    String t2 = ArticleContract.COLUMNS[i][1];
                    sql.append(s2).append(" ").append(t2).append(";");
                    db.execSQL(sql.toString());
                } catch (Exception e) {
                    CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                    if (crashlyticsComponent == null) {
                        Logger.warn("FirebaseCrashlytics component is not present.");
                        continue;
                    } else {
                        CrashlyticsCore crashlytics = crashlyticsComponent.core;
                        BackgroundWorker worker = (BackgroundWorker) crashlytics.workers.background;
                        ErrorReporter.report(crashlytics, e, worker);
                    }
                }
            }
        }

        // Same per-column pattern for hp_items. New columns on existing rows start as NULL unless
        // the contract type gives a default.
        for (int i = 0; i < ArticleUris.COLUMNS.length; i++) {
            if (db != null) {
                try {
                    sql = new StringBuilder("ALTER TABLE hp_items ADD COLUMN ");
                    String s2 = ArticleUris.COLUMNS[i][0];
                    String t2 = ArticleUris.COLUMNS[i][1];
                    sql.append(s2).append(" ").append(t2).append(";");
                    db.execSQL(sql.toString());
                } catch (Exception e) {
                    CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                    if (crashlyticsComponent == null) {
                        Logger.warn("FirebaseCrashlytics component is not present.");
                        continue;
                    } else {
                        CrashlyticsCore crashlytics = crashlyticsComponent.core;
                        BackgroundWorker worker = (BackgroundWorker) crashlytics.workers.background;
                        ErrorReporter.report(crashlytics, e, worker);
                    }
                }
            }
        }


        // Notification is altered last, after any recreation above, so a freshly recreated table
        // produces one duplicate-column error per column here.
        for (int i = 0; i < NotificationUris.COLUMNS.length; i++) {
            if (db != null) {
                try {
                    sql = new StringBuilder("ALTER TABLE notification ADD COLUMN ");
                    String s3 = NotificationUris.COLUMNS[i][0];
                    String t3 = NotificationUris.COLUMNS[i][1];
                    sql.append(s3).append(" ").append(t3).append(";");
                    db.execSQL(sql.toString());
                } catch (Exception e) {
                    CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                    if (crashlyticsComponent == null) {
                        Logger.warn("FirebaseCrashlytics component is not present.");
                        continue;
                    } else {
                        CrashlyticsCore crashlytics = crashlyticsComponent.core;
                        BackgroundWorker worker = (BackgroundWorker) crashlytics.workers.background;
                        ErrorReporter.report(crashlytics, e, worker);
                    }
                }
            }
        }


    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Mode 0 rebuilds every table through onCreate, losing stored rows. The other modes use
        // SQLiteOpenHelper's default, which throws SQLiteException.
        switch (this.mode) {
            case 0:
                this.onCreate(db);
                break;
            default:
                super.onDowngrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Static so that onCreate and onUpgrade share it. deeplink is the TEXT primary key, so there
     * is at most one row per deeplink. Both failure branches return, and an existing table is
     * dropped before the CREATE runs.
     */
    public static void createNotificationTable(SQLiteDatabase db) {
        try {
            if (db != null) {
                db.execSQL("DROP TABLE IF EXISTS notification");
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE notification (deeplink TEXT PRIMARY KEY");

            for (int i = 0; i < NotificationUris.COLUMNS.length; i++) {
                sql.append(", ");
                sql.append(NotificationUris.COLUMNS[i][0]);
                sql.append(" ");
                sql.append(NotificationUris.COLUMNS[i][1]);
            }

            sql.append(" );");

            if (db != null) {
                db.execSQL(sql.toString());
            }
        } catch (Exception e) {
            CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
            if (crashlyticsComponent == null) {
                Logger.warn("FirebaseCrashlytics component is not present.");
                return;
            } else {
                CrashlyticsCore crashlytics = crashlyticsComponent.core;
                BackgroundWorker worker = (BackgroundWorker) crashlytics.workers.background;
                ErrorReporter.report(crashlytics, e, worker);
                return;

            }
        }
    }


    /**
     * Subclass hook for further tables. It is called at the end of onCreate and on upgrades from
     * below version 18, and receives the same db, which may be null.
     */
    public abstract void createSecondaryTables(SQLiteDatabase db);

    /**
     * Drops and recreates new_category holding the fixed site sections (SiteCategory), so other
     * category rows are lost. Failures are handled
     * as in createNotificationTable.
     */
    public static void createCategoryTable(SQLiteDatabase db) {
        try {
            if (db != null) {
                db.execSQL("DROP TABLE IF EXISTS new_category");
            }

            StringBuilder sql = new StringBuilder("CREATE TABLE new_category (_id INTEGER PRIMARY KEY");

            for (int i = 0; i < CategoryUris.COLUMNS.length; i++) {
                sql.append(", ");
                sql.append(CategoryUris.COLUMNS[i][0]);
                sql.append(" ");
                sql.append(CategoryUris.COLUMNS[i][1]);
            }

            sql.append(" );");

            // Seed rows are inserted only after the CREATE has run. The return value of insert is
            // not checked, so a row it fails to add does not stop the remaining categories.
            if (db != null) {
                db.execSQL(sql.toString());
                for (SiteCategory category : SiteCategory.values()) {
                    db.insert("new_category", null, category.toContentValues());
                }
            }
        } catch (Exception e) {
            CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
            if (crashlyticsComponent == null) {
                Logger.warn("FirebaseCrashlytics component is not present.");
                return;
            } else {
                CrashlyticsCore crashlytics = crashlyticsComponent.core;
                BackgroundWorker worker = (BackgroundWorker) crashlytics.workers.background;
                ErrorReporter.report(crashlytics, e, worker);
                return;

            }
        }
    }


}
