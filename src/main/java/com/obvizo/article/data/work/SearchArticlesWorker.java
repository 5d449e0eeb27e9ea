/*
 * Runs a text search over the locally cached articles and replaces the rows of home-list category
 * 3111706 with the matches. doWork reads "query" and the optional "with_subtitle" flag from its
 * input data and queries the article table newest first. Each matching row becomes an article
 * card, then a ContentValues row stamped with one shared timestamp. Inside a single transaction
 * the new rows are inserted and older rows of that category deleted, after which observers of the
 * category URI are notified. Errors go to the crash-report component, and the worker returns
 * success either way.
 */
package com.obvizo.article.data.work;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obvizo.article.data.model.enums.HpItemType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import tech.talvodor.core.Article;
import tech.talvodor.core.ArticleUris;
import tech.talvodor.core.BackgroundWorker;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.ComponentContainer;
import tech.talvodor.core.CrashReportCore;
import tech.talvodor.core.CrashlyticsComponent;
import tech.talvodor.core.ExceptionLog;
import tech.talvodor.core.HpItem;
import tech.talvodor.core.ListUtils;
import tech.talvodor.core.ArticleCard;

public final class SearchArticlesWorker extends Worker {
    public SearchArticlesWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public Result doWork() {
        String query = this.getInputData().getString("query");
        boolean withSubtitle = this.getInputData().getBoolean("with_subtitle", false);
        // A missing or empty query skips everything and returns success, so the previous results
        // stay in the table.
        if (query != null && query.length() > 0) {
            Context context = this.getApplicationContext();
            SQLiteDatabase db = null;
            // If no helper is available, db stays null and every database step below is skipped,
            // but the change notification still fires.
            SQLiteOpenHelper helper = CacheDatabaseHelper.Companion.getInstance(context);
            if (helper != null) {
                db = helper.getWritableDatabase();
            }

            // One timestamp shared by every row inserted in this run; the delete below uses it to
            // tell this run's rows from earlier ones.
            long ts = System.currentTimeMillis();
            ArrayList hpItems = new ArrayList();
            Cursor cursor = null;

            try {
                if (db != null) {
                    db.beginTransaction();
                }

                // For example "Paris" becomes "%paris%", matching any title that contains it;
                // SQLite LIKE ignores ASCII case, and Locale.ROOT keeps the lowercasing
                // independent of the device language.
                String[] searchQuery = new String[]{"%" + query.toLowerCase(Locale.ROOT) + "%"};
                String selection = "title LIKE ?";
                String[] selectionArgs = searchQuery;
                if (withSubtitle) {
                    selection = "title LIKE ? OR subtitle LIKE ?";
                    // The same pattern is bound once for each placeholder.
                    selectionArgs = new String[]{searchQuery[0], searchQuery[0]};
                }

                if (db != null) {
                    cursor = db.query("article", new String[]{"json_data", "last_access_timestamp", "favourite_timestamp"}, selection, selectionArgs, null, null, "created_timestamp DESC");
                }

                if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                    // Positions start at 1 and only advance when a card is actually built, so
                    // skipped rows leave no gaps.
                    int position = 1;

                    while(!cursor.isAfterLast()) {
                        Article.Factory articleCompanion = Article.FACTORY;
                        Article article = articleCompanion.fromCursor(cursor);
                        ArticleCard articleCard = null;
                        if (article != null) {
                            articleCard = Article.toArticleCard(article, 0L, false, null);
                        }

                        // A non-zero timestamp counts as a hit; each flag becomes a one-element
                        // list holding the article id, or an empty list.
                        boolean isHitOffline = cursor.getLong(cursor.getColumnIndex("last_access_timestamp")) > 0L;
                        boolean isHitFav = cursor.getLong(cursor.getColumnIndex("favourite_timestamp")) > 0L;
                        if (articleCard != null) {
                            HpItem hpItem = new HpItem(HpItemType.DEFAULT, articleCard, null, null);
                            int itemPosition = position++;
                            Long articleId = articleCard.getId();
                            List offlineIds;
                            if (isHitOffline) {
                                offlineIds = ListUtils.listOf(articleId);
                            } else {
                                offlineIds = new ArrayList();
                            }

                            articleId = articleCard.getId();
                            List favouriteIds;
                            if (isHitFav) {
                                favouriteIds = ListUtils.listOf(articleId);
                            } else {
                                favouriteIds = new ArrayList();
                            }

                            hpItems.add(hpItem.toContentValues(3111706L, ts, itemPosition, offlineIds, favouriteIds));
                        }

                        cursor.moveToNext();
                    }
                }

                // Inserts run only after the cursor has been fully read, so a failure during
                // conversion inserts nothing.
                Iterator iterator = hpItems.iterator();

                while (iterator.hasNext()) {
                    ContentValues values = (ContentValues) iterator.next();
                    if (db != null) {
                        db.insert("hp_items", null, values);
                    }
                }

                if (db != null) {
                    String argTime = String.valueOf(ts);
                    // Removes rows of this category left by earlier searches (any other
                    // update_timestamp); because this runs in the same transaction as the inserts,
                    // a failure keeps the old results intact.
                    db.delete("hp_items", "update_timestamp != ? AND new_category_id = ?", new String[]{argTime, "3111706"});
                }

                if (db != null) {
                    // Without this mark, endTransaction in the finally block rolls back both the
                    // inserts and the delete.
                    db.setTransactionSuccessful();
                }

                context.getContentResolver().notifyChange(ArticleUris.forCategory(3111706L), null);
            } catch (Exception e) {
                // If the crash component is missing, a NullPointerException escapes the worker;
                // the finally block still ends the transaction and closes the cursor.
                CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                if (crashlytics == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                CrashReportCore core = crashlytics.core;
                ((BackgroundWorker) core.workers.commonWorker).submit(new ExceptionLog(core, e));
            } finally {
                if (db != null) {
                    db.endTransaction();
                }

                if (cursor != null) {
                    cursor.close();
                }

            }
        }

        return Result.success();
    }
}
