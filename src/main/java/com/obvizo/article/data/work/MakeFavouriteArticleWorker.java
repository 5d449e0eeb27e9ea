/*
 * Records or clears an article's favourite flag locally, optionally queues the home-page rebuild
 * workers, and then mirrors the change to the server for eligible accounts. scheduleWork packs the
 * article id and two flags into the work input under the keys that doWork reads back. doWork first
 * stamps favourite_timestamp and updates the cached home items through HomeDatabase. If asked, it
 * then enqueues BuildFavouriteHpWorker and BuildLastArticlesHpWorker. Last, it calls the favourite
 * add or remove endpoint; a confirmed reply updates the server-favourite state, and any other
 * outcome raises the shared favouritesSyncPending flag on ServerFavouritesSynchronizationWorker.
 */
package com.obvizo.article.data.work;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;


import androidx.work.impl.WorkManagerImpl;
import tech.talvodor.core.bi1;
import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;
import tech.talvodor.core.mo2;
import tech.talvodor.core.no2;
import tech.talvodor.core.ApiCall;
import retrofit2.Response;
import tech.talvodor.core.Account;
import tech.talvodor.core.UserApiHolder;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.ErrorReporter;
import tech.talvodor.core.HomeDatabase;
import tech.talvodor.core.Logger2;
import tech.talvodor.core.FailureLog;
import tech.talvodor.core.StringUtils;
import tech.talvodor.core.Subscription;
import tech.talvodor.core.UserApi;

public final class MakeFavouriteArticleWorker extends Worker {

    public MakeFavouriteArticleWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Same as the three-argument form with the home-page rebuild turned off.
     */
    public static void scheduleWork(long articleId, boolean isFavourite) {
        scheduleWork(articleId, isFavourite, false);
    }

    /**
     * The keys written here must match the ones read in doWork. The request is a one-time job with
     * no constraints set.
     */
    public static void scheduleWork(long articleId, boolean isFavourite, boolean rebuildFavouriteHp) {
        Data input = new Data.Builder().putLong("article_id", articleId).putBoolean("is_favourite", isFavourite)
                .putBoolean("rebuild_favourite_hp", rebuildFavouriteHp).build();
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(MakeFavouriteArticleWorker.class).setInputData(input).build());
    }

    @Override
    public final Result doWork() {
        // A missing id falls back to -1. The check below treats any id of 0 or less as nothing to
        // do, so the local write, the rebuilds and the server call are all skipped, and the worker
        // still reports success.
        long articleId = getInputData().getLong("article_id", -1);
        boolean isFavorite = getInputData().getBoolean("is_favourite", false);
        boolean rebuildFavoriteHp = getInputData().getBoolean("rebuild_favourite_hp", false);
        if (articleId > 0L) {
            Context context = getApplicationContext();
            // If the helper is null, db stays null and the article row is not updated, but the
            // HomeDatabase update below still runs.
            SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getHelper(context);
            SQLiteDatabase db = null;
            if (helper != null) {
                db = helper.getWritableDatabase();
            }
            try {
                ContentValues contentValues = new ContentValues();
                // A timestamp of 0 means "not favourite". A non-zero value marks the article as
                // favourite and records when it became one. For example, favouriting stores the
                // current millis and unfavouriting stores 0.
                contentValues.put("favourite_timestamp", isFavorite ? System.currentTimeMillis() : 0L);
                if (db != null)
                    db.update("article", contentValues,"_id = ?", new String[]{String.valueOf(articleId)});
                // This runs after the row update. If that update throws, this call is skipped and
                // the exception goes to the reporter below.
                HomeDatabase.updateHpItemsForArticle(context, articleId, isFavorite);
            } catch (Exception e) {
                // Local write failures are reported, not rethrown, so the rebuild and server steps
                // still run once the reporter is found.
                no2 crashlytics = (no2) mo2.c().b(no2.class);
                if (crashlytics == null) {
                    Logger2.warn("FirebaseCrashlytics component is not present.");
                    return null;
                }
                bi1 core = crashlytics.a;
                ErrorReporter.report(core, e, core.o.b);
            }
            // The two rebuild workers are enqueued separately, not chained, so this code does not
            // fix the order in which they run.
            if (rebuildFavoriteHp) {
                OneTimeWorkRequest favoriteHpWorkRequest = OneTimeWorkRequest.from(BuildFavouriteHpWorker.class);
                WorkManager instance = WorkManagerImpl.getInstance();
                if (instance == null) {
                    FailureLog.error("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                    return null;
                }
                instance.enqueue(favoriteHpWorkRequest);

                OneTimeWorkRequest lastArticlesHpWorkRequest = new OneTimeWorkRequest.Builder(BuildLastArticlesHpWorker.class).build();
                WorkManager instance2 = WorkManagerImpl.getInstance();
                if (instance2 == null) {
                    FailureLog.error("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                    return null;
                }
                instance2.enqueue(lastArticlesHpWorkRequest);
            }
            // Server mirroring needs four things: an account with a non-empty id, either an active
            // subscription or premiumOverride, and an account that isAvailable for this context.
            Account account = AppConfig.account;
            if (account != null) {
                String identifier = account.getId();
                if (identifier != null && identifier.length() > 0) {
                    Account account1 = AppConfig.account;
                    Subscription subscription;
                    // && binds tighter than ||, so premiumOverride on its own passes this check
                    // even when there is no account or subscription.
                    if (account1 != null && (subscription = account1.getSubscription()) != null && subscription.isActive() || AppConfig.premiumOverride) {
                        Account account2 = AppConfig.account;
                        if (account2 != null && account2.isAvailable(getApplicationContext())) {
                            try {
                                Response<Boolean> response = null;
                                // Favouriting and unfavouriting call different endpoints. Both
                                // take the account id, the article id and the fixed "fr" argument.
                                if (isFavorite) {
                                    UserApi userApi = UserApiHolder.userApi;
                                    if (userApi != null) {
                                        Account account3 = AppConfig.account;

                                        ApiCall<Boolean> task = userApi.checkFavorite(account3.getId(), articleId, "fr");
                                        if (task != null) response = task.execute();
                                    }
                                } else {
                                    UserApi userApi = UserApiHolder.userApi;
                                    if (userApi != null) {
                                        Account account3 = AppConfig.account;

                                        ApiCall<Boolean> task = userApi.removeFavorite(account3.getId(), articleId, "fr");
                                        if (task != null) response = task.execute();
                                    }
                                }

                                // Only a body equal to Boolean.TRUE counts as confirmed. A missing
                                // API holder, a null call, a null body or false all fall through
                                // to the pending flag.
                                if (response != null && StringUtils.equals(response.body(), Boolean.TRUE)) {
                                    Context context1 = getApplicationContext();
                                    HomeDatabase.setServerFavourite(context1, articleId, isFavorite);
                                } else {
                                    ServerFavouritesSynchronizationWorker.favouritesSyncPending = true;
                                }
                            } catch (Exception e) {
                                // Network and parsing failures are treated the same as an
                                // unconfirmed reply.
                                ServerFavouritesSynchronizationWorker.favouritesSyncPending = true;
                            }
                        }
                    }
                }
            }

        }

        return new Success();
    }

}
