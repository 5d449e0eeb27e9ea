/*
 * Keeps reading progress in step between the local article store and the server, as a background
 * WorkManager job. It runs only for a signed-in account with a non-empty access token. The input
 * value "type" picks the direction: 2 pushes local progress, 1 pulls server history, and 3 does
 * both, push first. A push sends each unsynced local position as its own request. A pull clears
 * every local read state, reapplies the server history to stored articles, downloads the articles
 * that are missing, and then refreshes the reading history once.
 */
package com.obvizo.article.data.work;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tech.talvodor.core.Account;
import tech.talvodor.core.ApiHolder;
import tech.talvodor.core.AppComponents;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.ArticleApi;
import tech.talvodor.core.ArticleContract;
import tech.talvodor.core.ArticleResponse;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.Checks;
import tech.talvodor.core.CrashlyticsComponent;
import tech.talvodor.core.CrashlyticsCore;
import tech.talvodor.core.CrashlyticsLogger;
import tech.talvodor.core.ErrorHandler;
import tech.talvodor.core.ExceptionLog;
import tech.talvodor.core.HomeDatabase;
import tech.talvodor.core.HttpCalls;
import okhttp3.MediaType;
import retrofit2.Response;
import tech.talvodor.core.ApiCall;
import tech.talvodor.core.ReadProgressRecord;
import tech.talvodor.core.ReadState;
import tech.talvodor.core.ReadStateRequest;
import androidx.work.ListenableWorker.Result.Success;
import tech.talvodor.core.UserApi;
import tech.talvodor.core.UserApiHolder;
import androidx.work.ListenableWorker.Result;

public final class ServerReadingHistorySynchronizationWorker extends Worker {

    public ServerReadingHistorySynchronizationWorker(Context ctx, WorkerParameters workerParams) {
        super(ctx, workerParams);
    }

    @Override
    public final Result doWork() {
        // All three checks must pass before any work is done: an account exists, its token is
        // non-empty, and it reports being logged in. If any check fails, the method falls through
        // to Success without touching the network or the database.
        Account account = AppConfig.account;
        if (account != null) {
            String token = account.getAccessToken();
            if (token != null && token.length() > 0) {
                Account account2 = AppConfig.account;
                if (account2 != null && account2.isLoggedIn(getApplicationContext())) {
                    Account account3 = AppConfig.account;
                    // The value passed to the user API as its first argument comes from getUserId,
                    // even though the variable is named accessToken.
                    String accessToken = account3.getUserId();
                    // A missing "type" defaults to 1, so a request built without input data only
                    // pulls.
                    int type = getInputData().getInt("type", 1);
                    // For type 3 the push runs before the pull. This order matters because the
                    // pull later zeroes every local read state, which would erase positions that
                    // had not yet been sent.
                    if (type == 2 || type == 3) {
                        Context applicationContext = getApplicationContext();
                        List<ReadState> array = new ArrayList<>();
                        Cursor cursor = null;
                        try {
                            // Local read positions that have not been sent to the server yet
                            cursor = applicationContext.getContentResolver().query(ArticleContract.CONTENT_URI, new String[]{"_id", "scroll_read_position", "proof_read_timestamp"}, "scroll_read_position > ? AND proof_read_timestamp > ? AND proof_read_timestamp != server_proof_read_timestamp", new String[]{"0", "0"}, "proof_read_timestamp DESC LIMIT 42");
                            // The LIMIT clause is placed in the sort-order string, so at most 42
                            // rows are read, newest proof_read_timestamp first. An empty result
                            // fails moveToFirst, leaves the array empty, and the push loop below
                            // then does nothing.
                            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                                while (!cursor.isAfterLast()) {
                                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                                    int scrollPosition = cursor.getInt(cursor.getColumnIndex("scroll_read_position"));
                                    long timestamp = cursor.getLong(cursor.getColumnIndex("proof_read_timestamp"));
                                    // ReadState takes its arguments in the order scroll position,
                                    // article id, timestamp.
                                    array.add(new ReadState(scrollPosition, id, timestamp));
                                    cursor.moveToNext();
                                }
                            }
                        } catch (Exception exception) {
                            CrashlyticsComponent crashlytics = (CrashlyticsComponent) AppComponents.getInstance().get(CrashlyticsComponent.class);
                            if (crashlytics == null) {
                                throw new NullPointerException("FirebaseCrashlytics component is not present.");
                            }
                            CrashlyticsCore core = crashlytics.core;
                            ((ErrorHandler) core.worker.executor).post(new ExceptionLog(core, exception));
                        } finally {
                            // The cursor is closed on both the success path and the exception
                            // path.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // Each state is sent as a separate, sequential request, so a batch of 42
                        // rows means 42 calls in a row.
                        for (ReadState item : array) {
                            UserApi userApi = UserApiHolder.userApi;
                            Response<Object> variableCache;
                            if (userApi != null) {
                                MediaType mediaType = null;
                                try {
                                    // MediaType.get throws IllegalArgumentException for a
                                    // malformed type string; that exception is caught here and
                                    // mediaType stays null.
                                    mediaType = MediaType.get("application/json; charset=utf-8");
                                } catch (IllegalArgumentException ignored) {
                                }
                                ApiCall<Object> request = userApi.addHistory(accessToken, HttpCalls.toRequestBody(AppConfig.gson.toJson(new ReadStateRequest(item)), mediaType), "fr");
                                if (request != null) {
                                    variableCache = request.getResult();
                                } else {
                                    variableCache = null;
                                }
                            } else {
                                variableCache = null;
                            }
                            // The local row is updated through saveReadState only for a 2xx
                            // status. A null API, a null call, a null response or any other status
                            // code leaves the row as it was.
                            if (variableCache != null) {
                                int code = variableCache.code();
                                if (code >= 200 && code < 300) {
                                    Context applicationContext2 = getApplicationContext();
                                    HomeDatabase.saveReadState(applicationContext2, item);
                                }
                            }
                        }
                    }
                    // Types 1 and 3 pull the server history.
                    if (type == 1 || type == 3) {
                        UserApi userApi2 = UserApiHolder.userApi;
                        ApiCall<List<ReadProgressRecord>> history;
                        Response variableCache2;
                        // The call is assigned inside the condition. A missing API holder or a
                        // null call both result in no response.
                        if (userApi2 != null && (history = userApi2.getHistory(accessToken, "fr")) != null) {
                            variableCache2 = history.getResult();
                        } else {
                            variableCache2 = null;
                        }
                        if (variableCache2 != null) {
                            Object value = variableCache2.body();
                            // A null or empty body ends the pull here, before the local reset, so
                            // an empty server history never clears local progress.
                            Collection records = (List) value;
                            if (records != null && !records.isEmpty()) {
                                List<ReadState> list2 = new ArrayList<>();
                                for (ReadProgressRecord item2 : (List<ReadProgressRecord>) value) {
                                    ReadState buildEvent;
                                    // Null records, and records whose buildEvent returns null, are
                                    // dropped.
                                    if (item2 != null) {
                                        buildEvent = item2.buildEvent();
                                    } else {
                                        buildEvent = null;
                                    }
                                    if (buildEvent != null) {
                                        list2.add(buildEvent);
                                    }
                                }
                                // If no usable state survives, nothing local is reset or fetched.
                                if (!list2.isEmpty()) {
                                    Context applicationContext3 = getApplicationContext();
                                    Long zero = 0L;
                                    SQLiteOpenHelper instance = CacheDatabaseHelper.Companion.getInstance(applicationContext3);
                                    SQLiteDatabase sQLiteDatabase;
                                    // When no helper instance exists, the database stays null and
                                    // the reset below is skipped, but the server states are still
                                    // applied afterwards.
                                    if (instance != null) {
                                        sQLiteDatabase = instance.getWritableDatabase();
                                    } else {
                                        sQLiteDatabase = null;
                                    }
                                    // Reset every local read state before applying the server history
                                    try {
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("proof_read_timestamp", zero);
                                        contentValues.put("server_proof_read_timestamp", zero);
                                        contentValues.put("scroll_read_position", Integer.valueOf(0));
                                        if (sQLiteDatabase != null) {
                                            // The update has a null where clause, so it zeroes the
                                            // three columns on every row of the "article" table.
                                            sQLiteDatabase.update("article", contentValues, null, null);
                                        }
                                    } catch (Exception exception2) {
                                        CrashlyticsComponent crashlytics = (CrashlyticsComponent) AppComponents.getInstance().get(CrashlyticsComponent.class);
                                        if (crashlytics == null) {
                                            Checks.throwNullPointer("FirebaseCrashlytics component is not present.");
                                            return null;
                                        }
                                        CrashlyticsCore core = crashlytics.core;
                                        CrashlyticsLogger.logException(core, exception2, (ErrorHandler) core.worker.executor);
                                    }
                                    // The first pass writes server progress only onto articles
                                    // that are already stored.
                                    for (ReadState item3 : list2) {
                                        Context applicationContext4 = getApplicationContext();
                                        if (HomeDatabase.hasArticle(applicationContext4, item3.getArticleId())) {
                                            Context applicationContext5 = getApplicationContext();
                                            HomeDatabase.saveReadState(applicationContext5, item3);
                                        }
                                    }
                                    // Download the articles that are not stored locally yet
                                    for (ReadState item4 : list2) {
                                        Context applicationContext6 = getApplicationContext();
                                        // This stored check is evaluated again for each item,
                                        // after the first pass has finished, so only articles
                                        // still absent locally are requested.
                                        if (!HomeDatabase.hasArticle(applicationContext6, item4.getArticleId())) {
                                            ArticleApi articleApi = ApiHolder.articleApi;
                                            ApiCall<ArticleResponse> article;
                                            Response variableCache3;
                                            // When useCurrentTimestamp is set, the current time in
                                            // milliseconds is passed as a string; otherwise null
                                            // is passed.
                                            if (articleApi != null && (article = articleApi.getArticle(item4.getArticleId(),
                                                    AppConfig.useCurrentTimestamp.booleanValue()
                                                            ? String.valueOf(System.currentTimeMillis()) : null, "fr")) != null) {
                                                variableCache3 = article.getResult();
                                            } else {
                                                variableCache3 = null;
                                            }
                                            // The response body must be non-null before it is cast
                                            // and read. A failed or empty fetch silently skips
                                            // that article.
                                            if ((variableCache3 != null ? (ArticleResponse) variableCache3.body() : null) != null) {
                                                Context applicationContext7 = getApplicationContext();
                                                ArticleResponse articleResponse = (ArticleResponse) variableCache3.body();
                                                ArrayList items;
                                                if (articleResponse != null) {
                                                    items = articleResponse.getItems();
                                                } else {
                                                    items = null;
                                                }
                                                long timestamp = item4.getTimestamp();
                                                int scrollPosition = item4.getScrollPosition();
                                                if (items != null) {
                                                    // The server's timestamp and scroll position are
                                                    // passed along with the downloaded items, so the new
                                                    // article is stored together with its read progress.
                                                    HomeDatabase.syncArticles(applicationContext7, items, 0L, timestamp, scrollPosition);
                                                }
                                            }
                                        }
                                    }
                                    Context applicationContext8 = getApplicationContext();
                                    // This refresh runs once after both passes, and only when at
                                    // least one usable server state existed.
                                    HomeDatabase.updateReadingHistory(applicationContext8);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Success is returned even when requests failed, so WorkManager does not retry this job.
        return new Success();
    }
}
