/*
 * Downloads a single article into the local store as a one-off WorkManager job. scheduleWork packs
 * the article id, a force flag and a favourite flag into the input data. doWork reads the stored
 * update_timestamp and skips the download while that copy is under 30 minutes old, unless the
 * download is forced. Otherwise it fetches the article and syncs its items, and on request
 * schedules MakeFavouriteArticleWorker. When a fetch fails and the article is not stored locally,
 * it broadcasts "article_download_error".
 */
package com.obvizo.article.data.work;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

import tech.talvodor.core.ApiHolder;
import tech.talvodor.core.AppComponents;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.ArticleApi;
import tech.talvodor.core.ArticleContract;
import tech.talvodor.core.ArticleResponse;
import tech.talvodor.core.BroadcastHelper;
import tech.talvodor.core.Checks;
import tech.talvodor.core.CrashlyticsComponent;
import tech.talvodor.core.CrashlyticsCore;
import tech.talvodor.core.CrashlyticsLogger;
import tech.talvodor.core.ErrorHandler;
import tech.talvodor.core.ExceptionLog;
import tech.talvodor.core.HomeDatabase;
import tech.talvodor.core.ApiCall;
import tech.talvodor.core.StringUtils;
import androidx.work.ListenableWorker.Result.Success;
import retrofit2.Response;
import androidx.work.ListenableWorker.Result;

public final class SingleArticleWorker extends Worker {

    public SingleArticleWorker(Context context,
                               WorkerParameters params) {
        super(context, params);
    }

    /**
     * The error broadcast is sent only when no local copy exists, so a failed refresh of an
     * article that is already cached stays silent.
     */
    public final void sendDownloadErrorBroadcast(long articleId) {
        if (!HomeDatabase.hasArticle(getApplicationContext(), articleId)) {
            BroadcastHelper.getInstance(getApplicationContext())
                    .sendBroadcast(new Intent().setAction("article_download_error")
                            .putExtra("article_id", articleId));
        }
    }

    /**
     * This overload passes false for addToFavourite.
     */
    public static void scheduleWork(long articleId, boolean forceDownload) {
        scheduleWork(articleId, forceDownload, false);
    }

    public static void scheduleWork(long articleId, boolean forceDownload, boolean addToFavourite) {
        Data input = new Data.Builder().putLong("article_id", articleId).putBoolean("force_download", forceDownload)
                .putBoolean("add_to_favourite", addToFavourite).build();
        // Each call enqueues a new, independent request with no unique-work name, so repeated
        // calls for the same id can each run.
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(SingleArticleWorker.class).setInputData(input).build());
    }

    @Override
    public final Result doWork() {
        // A missing id becomes -1, and that value is still used in the query and the fetch.
        long articleId = getInputData().getLong("article_id", -1L);
        boolean forceDownload = getInputData().getBoolean("force_download", false);
        boolean addToFavourite = getInputData().getBoolean("add_to_favourite", false);
        // The timestamp stays 0 when there is no row or the query fails. Since 0 + 1800000 is far
        // below the current time, the download then goes ahead.
        long articleUpdateTimestamp = 0L;

        Cursor articleCursor = null;
        try {
            articleCursor = getApplicationContext().getContentResolver()
                    .query(ArticleContract.withArticleId(articleId), new String[]
                                    {"update_timestamp"},
                            null, null, null);
            if (articleCursor != null && !articleCursor.isClosed()) {
                if (articleCursor.moveToFirst()) {
                    articleUpdateTimestamp = articleCursor.getLong(0);
                }
            }
        } catch (Exception e) {
            CrashlyticsComponent crashlytics = (CrashlyticsComponent) AppComponents.getInstance().get(CrashlyticsComponent.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            CrashlyticsCore core = crashlytics.core;
            ((ErrorHandler) core.worker.executor).post(new ExceptionLog(core, e));
        } finally {
            if (articleCursor != null) {
                articleCursor.close();
            }
        }

        long currentTimestamp = System.currentTimeMillis();
        // A stored article is considered fresh for 30 minutes
        if (!forceDownload && articleUpdateTimestamp <= currentTimestamp) {
            if (currentTimestamp <= articleUpdateTimestamp + 1800000L) {
                return new Success();
            }
        }

        try {
            ArticleApi articleApi = ApiHolder.articleApi;
            Response<ArticleResponse> cache = null;
            ArticleResponse articleResponse = null;
            if (articleApi != null) {
                ApiCall<ArticleResponse> result = articleApi.getArticle(articleId,
                        AppConfig.useCurrentTimestamp ? String.valueOf(System.currentTimeMillis())
                                : null,
                        "fr");
                if (result != null) {
                    cache = result.execute();
                }
            }
            if (cache != null) {
                articleResponse = cache.body();
            }
            if (articleResponse != null) {
                ArrayList items = articleResponse.getItems();
                if (items != null) {
                    // The three trailing values are zeros here, whereas the history sync passes
                    // its server timestamp and scroll position.
                    HomeDatabase.syncArticles(getApplicationContext(), items, 0, 0, 0);
                }
                // The favourite job is scheduled whenever a body arrived, even if it carried no
                // items.
                if (addToFavourite) {
                    MakeFavouriteArticleWorker.scheduleWork(articleId, true, false);
                }
            } else {
                // A missing API, a null call or a null body are all treated as a failed download.
                sendDownloadErrorBroadcast(articleId);
            }

        } catch (Exception e) {
            // Exceptions during the fetch or the sync are logged and followed by the same error
            // broadcast.
            CrashlyticsComponent crashlytics = (CrashlyticsComponent) AppComponents.getInstance().get(CrashlyticsComponent.class);
            if (crashlytics == null) {
                Checks.throwNullPointer("FirebaseCrashlytics component is not present.");
                return null;
            }
            CrashlyticsCore core = crashlytics.core;
            CrashlyticsLogger.logException(core, e, (ErrorHandler) core.worker.executor);
            sendDownloadErrorBroadcast(articleId);
        }
        // Success is returned after failures too, so WorkManager never retries this job itself.
        return new Success();
    }
}
