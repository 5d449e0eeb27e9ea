/*
 * Runs one background fetch of a category's article list, queued through the companion's
 * scheduleWork, which packs a category id, an optional last article id for paging, a force flag
 * and an article-details flag into the work input. doWork reads the category's stored download
 * info. Inside the minimum refresh window, when not forced and not paging, it only sends a head
 * request and broadcasts if the Last-Modified value changed. Otherwise it downloads the page,
 * compares a body hash with the stored one, and writes new category metadata and articles. The
 * private helpers turn each outcome into a local broadcast or a content-change notification keyed
 * by category id, and doWork returns success whether or not the download worked.
 */
package com.obvizo.article.data.work

import android.content.ContentValues
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.obvizo.article.ArticleCommons
import com.obvizo.article.communication.RestClient
import com.obvizo.article.utils.ArticleUtils
import com.obvizo.article.utils.DatabaseUtils
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.utils.UtilsBase

class SectionWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {

        // -1 marks a first-page request; any other value is the id of the last article already
        // held, and the request pages on from it.
        val lastArticleId = inputData.getLong("last_article_id", -1)
        // A missing id becomes an empty string, which is passed unchanged to the database lookup
        // and to every broadcast.
        val categoryId = inputData.getString("category_id") ?: ""
        // Defaults to true, so work queued without this key always takes the full-download branch.
        val forceDownload = inputData.getBoolean("force_download", true)
        val isFromArticleDetails = inputData.getBoolean("is_from_article_details", false)

        // Null download info skips all work, and the worker still returns success.
        val downloadInfo = DatabaseUtils.geDownloadInfo(applicationContext, categoryId)
        var endpointURLPath: String?
        var limitParam = ArticleCommons.FIRST_PAGE_ARTICLES_LIMIT

        // Skipping downloading entire category if task is for download more
        val skipEntireCategoryDownload = lastArticleId != -1L
        // Stays null on a first-page request so the API call sends no cursor; e.g. last_article_id
        // 1234 sets it to 1234 and switches the limit to the configured home-page limit.
        var lastElementParam: Long? = null
        if (skipEntireCategoryDownload) {
            lastElementParam = lastArticleId
            limitParam = CommonsBase.configuration.getArticlesLimitInHPCall()
        }

        downloadInfo?.let {

            endpointURLPath = it.downloadPath
            // A null or empty path skips all network calls.
            if (!endpointURLPath.isNullOrEmpty()) {
                // The head branch below needs all of these: not forced, not paging, and now lies
                // between lastDownloadTime and lastDownloadTime plus the minimal interval; e.g.
                // with a last download at 1000 and an interval of 300, a run at 1200 only sends a
                // head request, while a run at 1400, or a clock reading before 1000, downloads
                // again.
                val nowTime = System.currentTimeMillis()
                // Download head only if downloadTime of the category is OK
                if (!forceDownload && nowTime >= it.lastDownloadTime && (nowTime <= (it.lastDownloadTime + ArticleCommons.NORMAL_MINIMAL_TIME_BETWEEN_DOWNLOADING_CATEGORY)) && !skipEntireCategoryDownload) {
                    try {
                    val headResult = RestClient.REST?.getArticlesHead(
                        it.downloadPath,
                        limitParam
                    )?.execute()
                    // New content is broadcast only when both the fresh and the stored
                    // Last-Modified values are non-empty and differ; the head result is not
                    // stored, so the old header stays until a full download.
                    var last_updated_date: String? = headResult?.headers()?.get(ArticleCommons.LAST_MODIFIED_HEADER)
                    if (!last_updated_date.isNullOrEmpty()) {
                        if (!it.lastModifiedHeader.isNullOrEmpty() && last_updated_date != it.lastModifiedHeader) {
                            informAboutNewHeadContent(categoryId)
                        }
                    }
                    } catch (e: Exception) {
                        // Network or parsing errors are logged and reported the same way as an
                        // empty result.
                        UtilsBase.handleException(e)
                        possiblyInformAboutFailure(categoryId)

                        if (isFromArticleDetails) {
                            informArticleDetails(categoryId)
                        }
                    }

                    // Otherwise download entire category
                } else {

                    try {
                        val result = RestClient.REST?.getArticles(
                            it.downloadPath,
                            limitParam,
                            lastElementParam,
                            ArticleUtils.getCacheProtectionTimestamp()
                        )?.execute()
                        // Collects category columns to write; it stays empty on paged requests,
                        // and also when the body hash matches or is 0.
                        val contentValues = ContentValues()
                        var notifyUser = true
                        if (skipEntireCategoryDownload.not()) {
                            // A null result or body gives 0 here.
                            val articleApiResultHashCode =
                                result?.body()?.hashCode() ?: 0
                            // An unchanged hash means the page matches what is stored, so below
                            // only a change notification is sent and the tables are not rewritten.
                            if (articleApiResultHashCode == it.lastHashCode) {
                                notifyUser = false
                            } else if (articleApiResultHashCode != 0) {
                                contentValues.put(
                                    "full_page_last_hashcode",
                                    articleApiResultHashCode
                                )
                                contentValues.put(
                                    "last_download_timestamp",
                                    nowTime
                                )

                                val last_updated_date: String? = result?.headers()?.get(ArticleCommons.LAST_MODIFIED_HEADER)
                                if (!last_updated_date.isNullOrEmpty()) {
                                    contentValues.put(
                                        "last_modified_header",
                                        last_updated_date
                                    )
                                }

                                // Renames the category only when the response has a non-empty
                                // title that differs from the stored name.
                                result?.body()?.let { body ->
                                    if (!body.title.isNullOrEmpty() && result.body()?.title != it.name) {
                                        contentValues.put(
                                            "name",
                                            result.body()?.title
                                        )
                                    }
                                }
                            }
                        }

                        // An empty or missing article list counts as a failure even when the
                        // request itself succeeded.
                        if (result?.body()?.articles?.size ?: 0 > 0) {
                            if (notifyUser) {
                                // Category metadata is written before the articles are handed on;
                                // the last argument is true for a first-page load and false for a
                                // paged one.
                                DatabaseUtils.updateCategory(
                                    applicationContext,
                                    contentValues,
                                    categoryId
                                )
                                DatabaseUtils.proceedWithArticlesResponse(
                                    applicationContext,
                                    result?.body(),
                                    categoryId,
                                    skipEntireCategoryDownload.not()
                                )
                            } else {
                                // Tells observers of this category's items URI to reload without
                                // any database write.
                                applicationContext.contentResolver.notifyChange(
                                    ArticleDatabaseContract.HpItemEntry.buildHpItemCategory(
                                        categoryId
                                    ), null
                                )
                            }
                            // Whenever the request came from article details, that screen gets a
                            // broadcast after every outcome, success or failure.
                            if (isFromArticleDetails) {
                                informArticleDetails(categoryId)
                            }
                        } else {
                            possiblyInformAboutFailure(categoryId)

                            if (isFromArticleDetails) {
                                informArticleDetails(categoryId)
                            }
                        }
                    } catch (e: Exception) {
                        UtilsBase.handleException(e)
                        possiblyInformAboutFailure(categoryId)

                        if (isFromArticleDetails) {
                            informArticleDetails(categoryId)
                        }
                    }
                }
            }
        }

        return Result.success()
    }

    /**
     * Sent only from the head branch, so listeners learn that newer content exists without it
     * having been fetched.
     */
    private fun informAboutNewHeadContent(categoryId: String) {
        val localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        val downloadIntent = Intent()
        downloadIntent.action = "category_new_head_content"
        downloadIntent.putExtra("category_id", categoryId)
        localBroadcastManager.sendBroadcast(downloadIntent)
    }

    /**
     * With no stored items, listeners get an error broadcast; with items already stored, a failure
     * only notifies observers of the stored list.
     */
    private fun possiblyInformAboutFailure(categoryId: String) {
        if (DatabaseUtils.isCategoryHaveItems(applicationContext, categoryId).not()) {
            val localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
            val downloadIntent = Intent()
            downloadIntent.action = "category_download_error"
            downloadIntent.putExtra("category_id", categoryId)
            localBroadcastManager.sendBroadcast(downloadIntent)
        } else {
            applicationContext.contentResolver.notifyChange(
                ArticleDatabaseContract.HpItemEntry.buildHpItemCategory(
                    categoryId
                ), null
            )
        }
    }

    private fun informArticleDetails(categoryId: String) {
        val localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        val downloadIntent = Intent()
        downloadIntent.action = "download_from_article"
        downloadIntent.putExtra("category_id", categoryId)
        localBroadcastManager.sendBroadcast(downloadIntent)

    }

    companion object {
        /**
         * Each call queues a new independent one-time request with no constraints, so repeated
         * calls can run the same category more than once.
         */
        fun scheduleWork(
            categoryId: String?,
            lastArticleId: Long?,
            forceDownload: Boolean = true,
            isFromArticleDetails: Boolean = false
        ) {
            // A null categoryId is stored as null and read back by doWork as an empty string.
            val inputData = Data.Builder()
                .putString("category_id", categoryId)
                .putBoolean("force_download", forceDownload)
                .putBoolean("is_from_article_details", isFromArticleDetails)
            // A null lastArticleId leaves the key out, so doWork reads the -1 default and loads
            // the first page.
            lastArticleId?.let { inputData.putLong("last_article_id", lastArticleId) }
            WorkManager.getInstance()
                .enqueue(
                    OneTimeWorkRequest.Builder(SectionWorker::class.java)
                        .setInputData(inputData.build())
                        .build()
                )
        }
    }
}
