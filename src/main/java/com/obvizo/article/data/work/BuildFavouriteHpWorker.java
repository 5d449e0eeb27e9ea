/*
 * Rebuilds the home-page items of category 3111702 from the user's favourite articles inside one
 * database transaction. Favourites are read newest first and each is turned into an ArticleCard.
 * Every card becomes an hp_items row with a running position and this run's time. Rows of the
 * category that do not carry this run's time are then deleted. Content observers of the category
 * URI are notified only when the transaction body finished without an exception.
 */
package com.obvizo.article.data.work;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obvizo.article.data.model.enums.HpItemType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import tech.talvodor.core.Article;
import tech.talvodor.core.ArticleCard;
import tech.talvodor.core.ArrayIterator;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.ComponentContainer;
import tech.talvodor.core.CrashlyticsComponent;
import tech.talvodor.core.CrashlyticsCore;
import tech.talvodor.core.ErrorHandler;
import tech.talvodor.core.ExceptionLog;
import tech.talvodor.core.HpItem;
import tech.talvodor.core.HpItemUris;
import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;

/**
 * this worker will build the hp items for the favourites
 */

public final class BuildFavouriteHpWorker extends Worker {
    public BuildFavouriteHpWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * Enqueues a single unconstrained run through the default WorkManager instance. Each call adds
     * another independent run.
     */
    public static void scheduleWork() {
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(BuildFavouriteHpWorker.class).build());
    }

    @Override
    public final Result doWork() {
        int nextPosition;
        Context applicationContext = getApplicationContext();
        SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getInstance(applicationContext);
        SQLiteDatabase writableDatabase = helper != null ? helper.getWritableDatabase() : null;
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList contentValuesList = new ArrayList();
        Cursor cursor = null;
        boolean notifyObservers = false;
        try {
            if (writableDatabase != null) {
                // Everything up to setTransactionSuccessful runs in this transaction, so a failure
                // rolls back both the inserts and the delete below.
                writableDatabase.beginTransaction();
            }
            if (writableDatabase != null) {
                cursor = writableDatabase.query("article", new String[]{"json_data", "favourite_timestamp"}, "favourite_timestamp > ?", new String[]{"0"}, null, null, "favourite_timestamp DESC");
            }
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                int position = 1;
                while (true) {
                    if (cursor.isAfterLast()) {
                        break;
                    }
                    // Only non-null column values are copied, since Hashtable rejects null values
                    // with a NullPointerException.
                    Hashtable hashtable = new Hashtable();
                    ArrayIterator columnIterator = new ArrayIterator(cursor.getColumnNames());
                    while (columnIterator.hasNext()) {
                        String columnName = (String) columnIterator.next();
                        String value = cursor.getString(cursor.getColumnIndex(columnName));
                        if (value != null) {
                            hashtable.put(columnName, value);
                        }
                    }
                    String favouriteTimestamp = (String) hashtable.get("favourite_timestamp");
                    long favouriteTime = 0;
                    if (favouriteTimestamp != null) {
                        try {
                            // An unparsable favourite_timestamp leaves favouriteTime at 0, and the
                            // card is still built with that value.
                            favouriteTime = Long.parseLong(favouriteTimestamp);
                        } catch (Exception e) {
                            CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                            if (crashlytics == null) {
                                throw new NullPointerException("FirebaseCrashlytics component is not present.");
                            }
                            CrashlyticsCore core = crashlytics.core;
                            ((ErrorHandler) core.workers.common).post(new ExceptionLog(core, e));
                        }
                    }
                    Article article = Article.FACTORY.fromCursor(cursor);
                    ArticleCard articleCard = article != null ? Article.toArticleCard(article, favouriteTime, false, null) : null;
                    if (articleCard != null) {
                        // The position advances only when a card was built, so positions stay
                        // contiguous. For example, three favourites whose second fails to convert
                        // get positions 1 and 2.
                        nextPosition = position + 1;
                        contentValuesList.add(new HpItem(HpItemType.DEFAULT, articleCard, null, null).toContentValues(3111702L, currentTimeMillis, position, new ArrayList(), new ArrayList()));
                    } else {
                        nextPosition = position;
                    }
                    cursor.moveToNext();
                    position = nextPosition;
                }
            }
            Iterator it = contentValuesList.iterator();
            while (it.hasNext()) {
                ContentValues contentValues = (ContentValues) it.next();
                if (writableDatabase != null) {
                    writableDatabase.insert("hp_items", null, contentValues);
                }
            }
            if (writableDatabase != null) {
                // This removes every row of category 3111702 whose update_timestamp differs from
                // currentTimeMillis, such as items from earlier builds or favourites since
                // removed.
                writableDatabase.delete("hp_items", "update_timestamp != ? AND new_category_id = ?", new String[]{String.valueOf(currentTimeMillis), "3111702"});
            }
            if (writableDatabase != null) {
                // Without this call, endTransaction in the finally block rolls back every change
                // made above.
                writableDatabase.setTransactionSuccessful();
            }
            // Observers are told only after the transaction was marked successful and has ended; on
            // failure this line is skipped.
            notifyObservers = true;
        } catch (Exception e) {
            CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            CrashlyticsCore core = crashlytics.core;
            ((ErrorHandler) core.workers.common).post(new ExceptionLog(core, e));
        } finally {
            if (writableDatabase != null) {
                // The transaction is ended before the cursor is closed. It commits only when
                // marked successful and otherwise rolls back.
                writableDatabase.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // When no writable database exists, nothing is written, yet notifyObservers is still true
        // and observers are notified.
        if (notifyObservers) {
            applicationContext.getContentResolver().notifyChange(HpItemUris.forCategoryId(3111702L), null);
        }
        Result success = new Success();
        return success;
    }
}
