/*
 * Applies the "my categories" layout from remote config to the new_category table. The JSON is
 * parsed into CategorySection objects. Then, inside one transaction, each valid item of a type 1
 * or type 2 section gets a 1-based position through CategorySection.Item.toContentValues. Rows are
 * matched on slug and item type. A final update resets group and position to 0 for rows that still
 * have a group but whose update_timestamp differs from this run's timestamp. A single ts value is
 * shared by the item updates and that reset.
 */
package com.obvizo.article.data.work;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import tech.talvodor.core.bi1;
import tech.talvodor.core.dt;
import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;
import tech.talvodor.core.mo2;
import tech.talvodor.core.no2;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.CategorySection;
import tech.talvodor.core.ErrorReporter;
import tech.talvodor.core.Logger2;

public final class MyCategoriesFromRemoteConfigWorker extends Worker {

    public MyCategoriesFromRemoteConfigWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static void scheduleWork() {
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(MyCategoriesFromRemoteConfigWorker.class).build());
    }

    @Override
    public final Result doWork() {
        // A null or empty config string skips all work, and the worker still succeeds.
        String myCategoriesJson = AppConfig.remoteConfig.getMyCategoriesJson();
        if (myCategoriesJson != null && myCategoriesJson.length() > 0) {
            try {
                // One timestamp for the whole run is passed to every item update and then compared
                // in the reset query.
                long ts = System.currentTimeMillis();
                // The TypeToken keeps the generic List element type, which Gson needs to build
                // CategorySection objects.
                Type type = new TypeToken<List<? extends CategorySection>>() {
                }.getType();
                List<CategorySection> sections = AppConfig.gson.fromJson(AppConfig.remoteConfig.getMyCategoriesJson(), type);
                // An empty or null parse result leaves the table untouched, so the existing
                // positions remain.
                if (sections != null && !sections.isEmpty()) {
                    SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getHelper(getApplicationContext());
                    SQLiteDatabase db = null;
                    if (helper != null) db = helper.getWritableDatabase();

                    if (db != null) {
                        // Wrapping the item updates and the reset in one transaction means they
                        // are committed together or not at all.
                        db.beginTransaction();
                        try {
                            for (CategorySection section : sections) {
                                Integer type1;
                                // Skips null sections and sections whose type is anything other
                                // than 1 or 2.
                                if ((section == null || (type1 = section.getType()) == null || type1 != 1) && (section == null || (type1 = section.getType()) == null || type1 != 2))
                                    continue;

                                Collection<CategorySection.Item> items = section.getItems();
                                if (items != null && !items.isEmpty()) {
                                    // Numbering restarts at 1 for each section and advances only
                                    // for valid items. For example, items [a, null, b] get
                                    // positions 1 and 2.
                                    int position = 1;
                                    Integer getType = section.getType();
                                    String title = section.getTitle();
                                    if (title != null && title.length() > 0) {
                                        if (getType != null && getType == 1) {
                                            section.getTitle().getClass();
                                        } else {
                                            section.getTitle().getClass();
                                        }
                                    }

                                    for (CategorySection.Item item : section.getItems()) {
                                        String itemType = item == null ? null : item.getType();
                                        if (item != null && item.getSlug() != null && item.getSlug().length() > 0 && itemType != null && itemType.length() > 0) {
                                            // Position advances even if no row has this slug and
                                            // type, so the next item's number still moves up.
                                            db.update("new_category", CategorySection.Item.toContentValues(ts, position++, getType), "slug = ? AND type = ?", new String[]{item.getSlug(), itemType});
                                        }
                                    }
                                }
                            }

                            // Rows left over from an earlier layout are taken out of every group
                            // by setting group and position to 0.
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("my_categories_group", 0);
                            contentValues.put("my_categories_list_position", 0);
                            db.update("new_category", contentValues,"update_timestamp != ? AND my_categories_group > ?", new String[]{String.valueOf(ts), "0"});
                            // This is reached only if every update succeeded. On any exception,
                            // endTransaction in the finally block rolls back all the changes
                            // above.
                            db.setTransactionSuccessful();
                        } catch (Exception e) {
                            // If the reporter component is missing, the exception thrown here
                            // reaches the outer catch after the transaction has ended.
                            no2 crashlytics = (no2) mo2.c().b(no2.class);
                            if (crashlytics == null) {
                                throw new NullPointerException("FirebaseCrashlytics component is not present.");
                            }

                            bi1 core = crashlytics.a;
                            core.o.b.a(new dt(core, e));
                        } finally {
                            db.endTransaction();
                        }
                    }
                }
            } catch (Exception e) {
                // Handles parse errors as well as anything passed on from the transaction block.
                no2 crashlytics = (no2) mo2.c().b(no2.class);
                if (crashlytics == null) {
                    Logger2.warn("FirebaseCrashlytics component is not present.");
                    return new Success();
                }
                bi1 core = crashlytics.a;
                ErrorReporter.report(core, e, core.o.b);
            }
        }
        return new Success();
    }
}
