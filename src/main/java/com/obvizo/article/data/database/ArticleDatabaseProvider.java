/*
 * Serves the app's cached article data to content resolvers, mapping URIs under the
 * com.obvizo.jandroid authority to the SQLite tables article, hp_items, notification, new_category
 * and category. Every operation matches the URI against the static UriMatcher, picks the table
 * from the match code and runs its SQL through the helper from CacheDatabaseHelper.LOCK. Writes
 * notify observers of the incoming URI, under conditions set per method, and query registers its
 * cursors on that URI. The delete, getType, insert, query and update methods log codes they do not
 * handle as unknown and return 0 or null.
 */
package com.obvizo.article.data.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import tech.talvodor.core.ArticleContract;
import tech.talvodor.core.ArticleUris;
import tech.talvodor.core.BuilderAppender;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.CategoryUris;
import tech.talvodor.core.DatabaseHelperLock;
import tech.talvodor.core.FailureLog;

public final class ArticleDatabaseProvider extends ContentProvider {
    /**
     * Built once in the static block, and every switch below dispatches on the integer codes
     * registered here. A new path needs both an addURI line and a case in each method that should
     * serve it.
     */
    public static final UriMatcher uriMatcher;

    static {
        // The root URI gets code -1, the same value match returns when no pattern fits, so both
        // reach each method's default branch.
        UriMatcher matcher = new UriMatcher(-1);
        // In these patterns, # matches one segment of digits and * matches any single segment. So
        // new_category/12 gives 701, while new_category/abc matches nothing.
        matcher.addURI("com.obvizo.jandroid", "new_category", 700);
        matcher.addURI("com.obvizo.jandroid", "new_category/#", 701);
        matcher.addURI("com.obvizo.jandroid", "hp_items", 500);
        matcher.addURI("com.obvizo.jandroid", "hp_items/new_category/*", 501);
        matcher.addURI("com.obvizo.jandroid", "article", 200);
        matcher.addURI("com.obvizo.jandroid", "article/#", 201);
        matcher.addURI("com.obvizo.jandroid", "notification", 600);
        matcher.addURI("com.obvizo.jandroid", "category", 800);
        matcher.addURI("com.obvizo.jandroid", "category/*", 801);
        // This second pattern reuses code 501, so hp_items/category/x and hp_items/new_category/x
        // are served identically. Both carry the id in path segment 2.
        matcher.addURI("com.obvizo.jandroid", "hp_items/category/*", 501);
        uriMatcher = matcher;
    }

    /**
     * Asks CacheDatabaseHelper.LOCK for the helper on every call, using the provider's context.
     * Each data method below treats a null helper as having no database and skips its SQL.
     */
    public final CacheDatabaseHelper getDatabaseHelper() {
        return CacheDatabaseHelper.LOCK.getInstance(getContext());
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteOpenHelper dbHelper = getDatabaseHelper();
        SQLiteDatabase db;
        if (dbHelper != null) {
            db = dbHelper.getWritableDatabase();
        } else {
            db = null;
        }
        // Codes are tested in the order 200, 500, 600, 700. Each of these runs the same batch
        // pattern on its own table, and any other code falls to the framework default.
        int match = uriMatcher.match(uri);
        int count = 0;
        if (match != 200) {
            if (match != 500) {
                if (match == 600) {
                    if (db != null) {
                        // All rows of a batch share one transaction, so they are committed
                        // together rather than one by one.
                        db.beginTransaction();
                    }
                    try {
                        int length = values.length;
                        for (int i = 0; i < length; i++) {
                            ContentValues cv = values[i];
                            // SQLiteDatabase.insert reports a failed row with -1 instead of
                            // throwing. A rejected row is therefore left out of the count, and the
                            // rest of the batch still commits.
                            if (db != null && db.insert("notification", null, cv) == -1) {
                                continue;
                            }
                            count++;
                        }
                        if (db != null) {
                            db.setTransactionSuccessful();
                        }
                    } finally {
                        if (db != null) {
                            // Ending without setTransactionSuccessful, which happens when an
                            // exception escapes the loop, rolls back every row of the batch.
                            db.endTransaction();
                        }
                    }
                } else if (match != 700) {
                    // The default ContentProvider.bulkInsert calls insert once per value and
                    // returns values.length. Since insert handles only these same four codes, each
                    // value here is logged there as unknown.
                    return super.bulkInsert(uri, values);
                } else {
                    if (db != null) {
                        db.beginTransaction();
                    }
                    try {
                        int length = values.length;
                        for (int i = 0; i < length; i++) {
                            ContentValues cv = values[i];
                            if (db != null && db.insert("new_category", null, cv) == -1) {
                                continue;
                            }
                            count++;
                        }
                        if (db != null) {
                            db.setTransactionSuccessful();
                        }
                    } finally {
                        if (db != null) {
                            db.endTransaction();
                        }
                    }
                }
                Context context = getContext();
                // Observers of the batch URI are notified once, after the transaction has ended,
                // not once per row.
                context.getContentResolver().notifyChange(uri, null);
                return count;
            }
            // Code 500 reaches this point because the chain above returns early for every other
            // code. The hp_items batch follows the same commit and counting rules.
            if (db != null) {
                db.beginTransaction();
            }
            try {
                int length = values.length;
                for (int i = 0; i < length; i++) {
                    ContentValues cv = values[i];
                    if (db != null && db.insert("hp_items", null, cv) == -1) {
                        continue;
                    }
                    count++;
                }
                if (db != null) {
                    db.setTransactionSuccessful();
                }
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
            Context context = getContext();
            context.getContentResolver().notifyChange(uri, null);
            return count;
        }
        // Code 200 reaches this point, and article rows use the same batch rules. For example,
        // three values with one rejected insert return 2.
        if (db != null) {
            db.beginTransaction();
        }
        try {
            int length = values.length;
            for (int i = 0; i < length; i++) {
                ContentValues cv = values[i];
                if (db != null && db.insert("article", null, cv) == -1) {
                    continue;
                }
                count++;
            }
            if (db != null) {
                db.setTransactionSuccessful();
            }
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        Context context = getContext();
        context.getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {
        // Only the collection codes 200, 500, 600 and 700 can delete here. Item URIs such as
        // article/5 are unknown, so single rows are removed through a where clause on the
        // collection URI.
        SQLiteDatabase db = null;
        SQLiteOpenHelper dbHelper = getDatabaseHelper();
        if (dbHelper != null) {
            db = dbHelper.getWritableDatabase();
        }
        Integer deleteReturn = null;
        switch (uriMatcher.match(uri)) {
            case 200:
                if (db != null) {
                    deleteReturn = Integer.valueOf(db.delete("article", where, selectionArgs));
                }
                break;
            case 500:
                if (db != null) {
                    deleteReturn = Integer.valueOf(db.delete("hp_items", where, selectionArgs));
                }
                break;
            case 600:
                if (db != null) {
                    deleteReturn = Integer.valueOf(db.delete("notification", where, selectionArgs));
                }
                break;
            case 700:
                if (db != null) {
                    deleteReturn = Integer.valueOf(db.delete("new_category", where, selectionArgs));
                }
                break;
            default:
                FailureLog.log(BuilderAppender.append(uri, "Unknown uri: "));
                return 0;
        }
        // Notification is skipped only when a where clause was given and it removed nothing. For
        // example, "_id = ?" matching no row returns 0 silently, while a null where, which targets
        // all rows, always notifies.
        if ((where == null || deleteReturn == null || deleteReturn.intValue() != 0)) {
            Context context = getContext();
            context.getContentResolver().notifyChange(uri, null);
        }
        if (deleteReturn != null) {
            return deleteReturn.intValue();
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Maps each code to a MIME type: dir types describe a set of rows and item types one row.
        // Both hp_items codes share the same dir type.
        switch (uriMatcher.match(uri)) {
            case 200:
                return "vnd.android.cursor.dir/com.obvizo.jandroid/article";
            case 201:
                return "vnd.android.cursor.item/com.obvizo.jandroid/article";
            case 500:
            case 501:
                return "vnd.android.cursor.dir/com.obvizo.jandroid/hp_items";
            case 600:
                return "vnd.android.cursor.dir/com.obvizo.jandroid/notification";
            case 700:
                return "vnd.android.cursor.dir/com.obvizo.jandroid/new_category";
            case 701:
                return "vnd.android.cursor.item/com.obvizo.jandroid/new_category";
            // Codes without a case here, including the category codes 800 and 801, are logged and
            // get a null type.
            default:
                FailureLog.log(BuilderAppender.append(uri, "Unknown uri: "));
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts one row into the table for a collection code and returns that row's content URI.
        // Item and category URIs are unknown here and return null before any notification.
        SQLiteDatabase db = null;
        SQLiteOpenHelper dbHelper = getDatabaseHelper();
        if (dbHelper != null) {
            db = dbHelper.getWritableDatabase();
        }
        Uri baseUri = null;
        Uri rowUri = null;
        switch (uriMatcher.match(uri)) {
            case 200: {
                Long rowId = null;
                if (db != null) {
                    rowId = Long.valueOf(db.insert("article", null, values));
                }
                if (rowId != null) {
                    // A row id of 0 or below, including the -1 from a failed insert, is raised as
                    // an SQLException naming the URI instead of being returned.
                    if (rowId.longValue() <= 0) {
                        throw new SQLException(BuilderAppender.append(uri, "Failed to insert row into "));
                    }
                    baseUri = ArticleContract.CONTENT_URI;
                    // For an article inserted as row 7, the caller gets back the URI built by
                    // ArticleContract.withArticleId(7).
                    rowUri = ArticleContract.withArticleId(rowId.longValue());
                }
                break;
            }
            case 500: {
                Long rowId = null;
                if (db != null) {
                    rowId = Long.valueOf(db.insert("hp_items", null, values));
                }
                if (rowId != null) {
                    if (rowId.longValue() <= 0) {
                        throw new SQLException(BuilderAppender.append(uri, "Failed to insert row into "));
                    }
                    baseUri = ArticleUris.CONTENT_URI;
                    rowUri = ContentUris.withAppendedId(ArticleUris.CONTENT_URI, rowId.longValue());
                }
                break;
            }
            case 600:
                if (db != null) {
                    // The notification row id is neither checked nor returned. This case gives
                    // null without throwing, while observers are still notified below.
                    db.insert("notification", null, values);
                }
                break;
            case 700: {
                Long rowId = null;
                if (db != null) {
                    rowId = Long.valueOf(db.insert("new_category", null, values));
                }
                if (rowId != null) {
                    if (rowId.longValue() <= 0) {
                        throw new SQLException(BuilderAppender.append(uri, "Failed to insert row into "));
                    }
                    baseUri = CategoryUris.CONTENT_URI;
                    rowUri = CategoryUris.withCategoryId(rowId.longValue());
                }
                break;
            }
            default:
                FailureLog.log(BuilderAppender.append(uri, "Unknown uri: "));
                return null;
        }
        Context context = getContext();
        // Observers are notified on the incoming collection URI, not on the returned row URI.
        context.getContentResolver().notifyChange(uri, null);
        return rowUri;
    }

    @Override
    public boolean onCreate() {
        // Fetches the helper once at startup when a context exists. Returning true tells Android
        // the provider loaded even when no context was available.
        if (getContext() != null) {
            DatabaseHelperLock lock = CacheDatabaseHelper.LOCK;
            Context context = getContext();
            lock.getInstance(context);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] whereArgs, String sortBy) {
        // Reads use the readable database, and each branch picks a table. The item codes 201, 501,
        // 701 and 801 build their own selection and ignore the caller's where and whereArgs.
        SQLiteOpenHelper helper = getDatabaseHelper();
        Cursor cursor = null;
        switch (uriMatcher.match(uri)) {
            case 200:
                if (helper != null) {
                    SQLiteDatabase readableDatabase = helper.getReadableDatabase();
                    if (readableDatabase != null) {
                        cursor = readableDatabase.query("article", projection, where, whereArgs, null, null, sortBy);
                    }
                }
                break;
            case 201:
                if (helper != null) {
                    SQLiteDatabase readableDatabase2 = helper.getReadableDatabase();
                    if (readableDatabase2 != null) {
                        // parseId reads the last segment as a long, so article/15 queries with _id
                        // = 15. A non-numeric tail cannot reach here, because # matches only
                        // digits.
                        cursor = readableDatabase2.query("article", projection, "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, sortBy);
                    }
                }
                break;
            case 500:
                if (helper != null) {
                    SQLiteDatabase readableDatabase3 = helper.getReadableDatabase();
                    if (readableDatabase3 != null) {
                        cursor = readableDatabase3.query("hp_items", projection, where, whereArgs, null, null, sortBy);
                    }
                }
                break;
            case 501:
                if (helper != null) {
                    SQLiteDatabase readableDatabase4 = helper.getReadableDatabase();
                    if (readableDatabase4 != null) {
                        String[] categoryArgs = new String[1];
                        // Segment 2 holds the id for both 501 patterns. For example,
                        // hp_items/category/42 splits into hp_items, category and 42, so rows with
                        // new_category_id 42 are returned.
                        Object categoryId = uri.getPathSegments().get(2);
                        categoryArgs[0] = (String) categoryId;
                        cursor = readableDatabase4.query("hp_items", projection, "new_category_id = ?", categoryArgs, null, null, sortBy);
                    }
                }
                break;
            case 600:
                if (helper != null) {
                    SQLiteDatabase readableDatabase5 = helper.getReadableDatabase();
                    if (readableDatabase5 != null) {
                        cursor = readableDatabase5.query("notification", projection, where, whereArgs, null, null, sortBy);
                    }
                }
                break;
            case 700:
                if (helper != null) {
                    SQLiteDatabase readableDatabase6 = helper.getReadableDatabase();
                    if (readableDatabase6 != null) {
                        cursor = readableDatabase6.query("new_category", projection, where, whereArgs, null, null, sortBy);
                    }
                }
                break;
            case 701:
                if (helper != null) {
                    SQLiteDatabase readableDatabase7 = helper.getReadableDatabase();
                    if (readableDatabase7 != null) {
                        cursor = readableDatabase7.query("new_category", projection, "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, sortBy);
                    }
                }
                break;
            case 800:
                if (helper != null) {
                    cursor = helper.getReadableDatabase().query("category", projection, where, whereArgs, null, null, sortBy);
                }
                break;
            case 801:
                if (helper != null) {
                    // Category rows are selected by comparing _id with the raw text of the last
                    // segment, because * accepts any characters; for example, category/news binds
                    // news.
                    cursor = helper.getReadableDatabase().query("category", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortBy);
                }
                break;
            default:
                FailureLog.log(BuilderAppender.append(uri, "Unknown uri: "));
                return null;
        }
        if (cursor != null) {
            Context context = getContext();
            // Registering the cursor on the query URI lets notifyChange calls on that same URI
            // from the write methods reach cursors opened here.
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        // Updates support the four collection codes plus 800 for category. Item codes are unknown
        // here and return 0.
        SQLiteDatabase db = null;
        SQLiteOpenHelper dbHelper = getDatabaseHelper();
        if (dbHelper != null) {
            db = dbHelper.getWritableDatabase();
        }
        Integer updateReturn = null;
        switch (uriMatcher.match(uri)) {
            case 200:
                if (db != null) {
                    updateReturn = Integer.valueOf(db.update("article", values, where, whereArgs));
                }
                break;
            case 500:
                if (db != null) {
                    updateReturn = Integer.valueOf(db.update("hp_items", values, where, whereArgs));
                }
                break;
            case 600:
                if (db != null) {
                    updateReturn = Integer.valueOf(db.update("notification", values, where, whereArgs));
                }
                break;
            case 700:
                if (db != null) {
                    updateReturn = Integer.valueOf(db.update("new_category", values, where, whereArgs));
                }
                break;
            case 800:
                if (db != null) {
                    updateReturn = Integer.valueOf(db.update("category", values, where, whereArgs));
                }
                break;
            default:
                FailureLog.log(BuilderAppender.append(uri, "Unknown uri: "));
                return 0;
        }
        // Unlike delete, an update that changes zero rows never notifies, whatever the where
        // clause. For example, updating a missing _id returns 0 silently.
        if (updateReturn == null || updateReturn.intValue() != 0) {
            Context context = getContext();
            context.getContentResolver().notifyChange(uri, null);
        }
        if (updateReturn != null) {
            return updateReturn.intValue();
        }
        return 0;
    }
}
