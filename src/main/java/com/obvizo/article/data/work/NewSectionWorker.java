/*
 * Runs as a WorkManager background job that refreshes one home-page section, chosen by the
 * new_category_id input, from the article API into the local home database. Input data gives the
 * section, an offset or page for paging, and whether to force a download. The stored category row
 * gives the last download and refresh times, the saved full-page hash code and the saved
 * content-list-hash header. Inside the cache window and without force, only response headers are
 * fetched, and category_new_head_content is broadcast when the server hash differs from the saved
 * one. Otherwise items are downloaded, compared by hash with the saved page and written through
 * HomeDatabase, and progress, empty results and errors reach listeners as local broadcasts or
 * content-URI change notifications.
 */
package com.obvizo.article.data.work;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obvizo.article.data.model.enums.HpItemType;
import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tech.talvodor.core.ApiCall;
import tech.talvodor.core.ApiHolder;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.MapHelpers;
import tech.talvodor.core.Article;
import tech.talvodor.core.ArticleApi;
import tech.talvodor.core.ArticleConstants;
import tech.talvodor.core.ArticleResponse;
import tech.talvodor.core.ArticleUris;
import tech.talvodor.core.Author;
import tech.talvodor.core.BackgroundWorker;
import tech.talvodor.core.BroadcastHelper;
import tech.talvodor.core.CategoryInfo;
import tech.talvodor.core.CategoryResponse;
import tech.talvodor.core.CollectionUtils;
import tech.talvodor.core.ComponentContainer;
import tech.talvodor.core.ContentResponse;
import tech.talvodor.core.CrashlyticsComponent;
import tech.talvodor.core.CrashlyticsCore;
import tech.talvodor.core.ErrorHandler;
import tech.talvodor.core.ErrorReporter;
import tech.talvodor.core.ExceptionLog;
import tech.talvodor.core.HomeDatabase;
import tech.talvodor.core.HpItem;
import tech.talvodor.core.HpItemOptions;
import tech.talvodor.core.MapUtils;
import tech.talvodor.core.KeyValuePair;
import tech.talvodor.core.StringUtils;
import androidx.work.ListenableWorker.Result;
import androidx.work.ListenableWorker.Result.Success;
import okhttp3.Headers;
import retrofit2.Response;

public final class NewSectionWorker extends Worker {
    public NewSectionWorker(final Context context, final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Reads the inputs and resolves the section row, then takes one of two paths: a header-only
     * freshness check or a full download. Both paths end in the same Success result.
     */
    @Override
    public final Result doWork() {
        // Page size for every request below except the 3111712 section, which always asks for 10.
        Integer limit = 20;
        // Missing keys fall back to -1, which below means no offset (a first-page load) and no
        // page number.
        final int offset = this.getInputData().getInt("offset", -1);
        final int page = this.getInputData().getInt("page", -1);
        final String type = this.getInputData().getString("type");
        final CategoryInfo categoryInfo;
        // The default 0 fails the id > 0 test below, so a job without this key fetches nothing and
        // still succeeds.
        final long newCategoryId = this.getInputData().getLong("new_category_id", 0L);
        // Defaults to true, so a download happens unless the caller passes false explicitly.
        boolean forceDownload = this.getInputData().getBoolean("force_download", true);
        final boolean isFromArticleDetails = this.getInputData().getBoolean("is_from_article_details", false);
        List listOfSpecialCategoryIds = specialCategoryIds;
        // The ids 3111711 and 3111712 are not read from HomeDatabase; their CategoryInfo is built
        // in memory from the id and the type input.
        if (newCategoryId != 3111711L
                && newCategoryId != 3111712L) {
            categoryInfo = HomeDatabase.getCategoryInfo(this.getApplicationContext(), newCategoryId);
        }
        else {
            categoryInfo = new CategoryInfo(newCategoryId, null, type, 0L, 0L, 0, null, null);
        }

        final long nowTimestamp = System.currentTimeMillis();
        // A null offset marks a first-page load, which drives the cache window test, header saving
        // and the full-page hash comparison below.
        final Integer offsetValue = (offset != -1
                ? Integer.valueOf(offset)
                : null);

        // currentExpirationMS is how long after the last download a new download is refused;
        // nextExpirationMS is the extra delay before a header check may run. Example: a max age of
        // 600 s gives 600000 ms, while 0 or less falls back to 1800000 ms, which is 30 minutes.
        long currentExpirationMS;
        long nextExpirationMS;

        // Full page cache delay
        if (AppConfig.cacheConfig.getMaxAgeSeconds() > 0)
            currentExpirationMS = TimeUnit.SECONDS.toMillis(AppConfig.cacheConfig.getMaxAgeSeconds());
        else
            currentExpirationMS = 1800000L;

        // With no positive min age the delay is 0, so the header check runs whenever now is past
        // both the last refresh and the last download time.
        if (AppConfig.cacheConfig.getMinAgeSeconds() > 0)
            nextExpirationMS = TimeUnit.SECONDS.toMillis(AppConfig.cacheConfig.getMinAgeSeconds());
        else
            nextExpirationMS = 0L;

        // A null row (an unknown id) skips all work and the job still succeeds.
        if (categoryInfo != null) {
            String categoryType = categoryInfo.getKey();

            // The next test refuses a download only when force is off, no offset is given and now
            // lies within [lastDownload, lastDownload + currentExpirationMS]. Example: last
            // download at 1000000, window 1800000, now 2000000 is inside, so only headers are
            // checked; now 3000000 is outside and a download runs. A clock set before the last
            // download also leads to a download.
            if (categoryType != null && categoryType.length() > 0 && newCategoryId > 0L) {
                // --- Check if a new download is allowed
                if (!forceDownload && nowTimestamp >= categoryInfo.getLastDownloadTimestamp() && nowTimestamp <= categoryInfo.getLastDownloadTimestamp() + currentExpirationMS && offsetValue == null) {
                    // --- New download is not allowed
                    // Only check the headers once the optional refresh delay has passed
                    if (nowTimestamp < categoryInfo.getLastRefreshTimestamp() || nowTimestamp > categoryInfo.getLastRefreshTimestamp() + nextExpirationMS && nowTimestamp > categoryInfo.getLastDownloadTimestamp() + nextExpirationMS) {
                        // Reached when now is before the last refresh, or is later than both the
                        // last refresh and the last download by more than nextExpirationMS, since
                        // && binds tighter than || in that test. Each branch keeps only the
                        // response headers, or null when the API holder, the call or its result is
                        // missing.
                        Headers head;

                        // Uses the same arguments as the first-page download of this section,
                        // except that the timestamp argument is null.
                        if (newCategoryId == 3111710L) {
                            ArticleApi api = ApiHolder.api;
                            ApiCall call;
                            Response apiResponse;
                            if (api != null && (call = ArticleApi.fetchArticles(api, Collections.emptyMap(), limit, null, null, 24)) != null
                                    && (apiResponse = call.getResult()) != null) {
                                head = apiResponse.raw().headers();
                            } else {
                                head = null;
                            }
                        } else if (StringUtils.isEqual(categoryInfo.getKey(), "ui_block") && categoryInfo.getValue() != null && categoryInfo.getValue().length() > 0) {
                            ArticleApi api = ApiHolder.api;
                            ApiCall call;
                            Response apiResponse;
                            // The timestamp argument is a current-time string only when
                            // AppConfig.timestampEnabled is set, and null otherwise; every
                            // download call below follows the same pattern.
                            if (api != null && (call = api.headUiBlock(categoryInfo.getValue(),
                                    AppConfig.timestampEnabled ? String.valueOf(System.currentTimeMillis()) : null,
                                    "fr")) != null && (apiResponse = call.getResult()) != null) {
                                head = apiResponse.raw().headers();
                            } else {
                                head = null;
                            }
                        } else if (StringUtils.isEqual(categoryInfo.getKey(), "featured") && categoryInfo.getValue() != null && categoryInfo.getValue().length() > 0) {
                            ArticleApi api = ApiHolder.api;
                            ApiCall call;
                            Response apiResponse;
                            if (api != null && (call = api.headFeatured(categoryInfo.getValue(), "fr")) != null && (apiResponse = call.getResult()) != null) {
                                head = apiResponse.raw().headers();
                            } else {
                                head = null;
                            }
                        } else if (listOfSpecialCategoryIds.contains(newCategoryId) || !StringUtils.isEqual(categoryInfo.getKey(), "geozone")
                                && !StringUtils.isEqual(categoryInfo.getKey(), "topic") && !StringUtils.isEqual(categoryInfo.getKey(), "tag")
                                && !StringUtils.isEqual(categoryInfo.getKey(), "authors") || !ArticleConstants.enabled) {
                            // Taken when the id is in specialCategoryIds, or the key is none of
                            // geozone, topic, tag and authors, or ArticleConstants.enabled is
                            // false; the four key tests form one group because && binds tighter
                            // than ||. A null parameter map means no request and null headers.
                            final Map<String, String> params2 = buildCategoryParams(categoryInfo, newCategoryId);
                            ArticleApi api;
                            ApiCall call;
                            Response apiResponse;
                            if (params2 != null && (api = ApiHolder.api) != null
                                    && (call = api.headByParams(params2, limit, "fr")) != null && (apiResponse = call.getResult()) != null) {
                                head = apiResponse.raw().headers();
                            } else {
                                head = null;
                            }
                        } else {
                            // Remaining case: a geozone, topic, tag or authors key, an id outside
                            // specialCategoryIds and the feature enabled; the request is addressed
                            // by the section id.
                            ArticleApi api = ApiHolder.api;
                            ApiCall call;
                            Response apiResponse;
                            if (api != null && (call = api.headCategory(newCategoryId, limit, "fr")) != null && (apiResponse = call.getResult()) != null) {
                                head = apiResponse.raw().headers();
                            } else {
                                head = null;
                            }
                        }

                        // --- Compare the content-list-hash (or last-modified) header with the saved one
                        String contentListHash = null;
                        // content-list-hash wins; last-modified is read only when that header is
                        // absent.
                        if (head != null) {
                            contentListHash = head.get("content-list-hash");
                            if (contentListHash == null) {
                                contentListHash = head.get("last-modified");
                            }
                        }

                        if (contentListHash != null && contentListHash.length() > 0) {
                            String savedContentListHash = categoryInfo.getLastModifiedHeader();

                            // Only a change against an already saved non-empty value counts, so
                            // before the first full download stores one, a differing header is
                            // ignored. On a change the refresh time is recorded and a broadcast
                            // tells listeners that newer content exists, but nothing is
                            // downloaded.
                            if (savedContentListHash != null && savedContentListHash.length() > 0 && !contentListHash.equals(categoryInfo.getLastModifiedHeader())) {
                                final ContentValues values = new ContentValues();
                                values.put("last_refresh_widget_timestamp", nowTimestamp);
                                HomeDatabase.updateCategory(this.getApplicationContext(), values, newCategoryId);
                                BroadcastHelper.getInstance(this.getApplicationContext()).sendBroadcast(new Intent().setAction("category_new_head_content").putExtra("new_category_id", newCategoryId));
                            }
                        }
                    } // We don't need to download anything
                }
                else {
                    // --- New download is allowed
                    try {
                        // Notify that we are downloading new data
                        BroadcastHelper.getInstance(this.getApplicationContext()).sendBroadcast(new Intent().setAction("category_download_in_progress").putExtra("new_category_id", newCategoryId));
                        // response stays null when no call can be made, which later yields an
                        // empty article list and notifyCategoryStatus. headers is kept only where
                        // a first-page hash should be stored.
                        ContentResponse response;
                        Headers headers;
                        if (newCategoryId == 3111710L) {
                            //fetch all articles for all categories
                            if (offsetValue != null) {
                                // Paged request from the offset; headers are dropped because only
                                // the first page records the header hash.
                                ArticleApi api = ApiHolder.api;
                                ApiCall call;
                                Response apiResponse;
                                if (api != null && (call = ArticleApi.fetchArticles(api, Collections.emptyMap(), limit,
                                        AppConfig.timestampEnabled ? String.valueOf(System.currentTimeMillis()) : null,
                                        offsetValue, 16)) != null && (apiResponse = call.execute()) != null) {
                                    response = (ArticleResponse) apiResponse.body();
                                } else {
                                    response = null;
                                }
                                headers = null;
                            } else {
                                // First page: the same request without an offset, keeping the
                                // headers.
                                ArticleApi api = ApiHolder.api;
                                ApiCall call;
                                Response apiResponse;
                                if (api != null && (call = ArticleApi.fetchArticles(api, Collections.emptyMap(), limit,
                                        AppConfig.timestampEnabled ? String.valueOf(System.currentTimeMillis()) : null,
                                        null, 24)) != null) {
                                    apiResponse = call.execute();
                                } else {
                                    apiResponse = null;
                                }
                                response = apiResponse != null ? (ArticleResponse) apiResponse.body() : null;
                                headers = apiResponse != null ? apiResponse.raw().headers() : null;
                            }
                        } else if (StringUtils.isEqual(categoryInfo.getKey(), "ui_block") && categoryInfo.getValue() != null && categoryInfo.getValue().length() > 0) {
                            // ui_block and featured sections have no paging: with an offset no
                            // request is made, response stays null and the run ends in
                            // notifyCategoryStatus.
                            if (offsetValue == null) {
                                ArticleApi api = ApiHolder.api;
                                ApiCall call;
                                Response apiResponse;
                                if (api != null && (call = api.fetchUiBlock(categoryInfo.getValue(),
                                        AppConfig.timestampEnabled ? String.valueOf(System.currentTimeMillis()) : null,
                                        "fr")) != null) {
                                    apiResponse = call.execute();
                                } else {
                                    apiResponse = null;
                                }
                                response = apiResponse != null ? (CategoryResponse) apiResponse.body() : null;
                                headers = apiResponse != null ? apiResponse.raw().headers() : null;
                            } else {
                                response = null;
                                headers = null;
                            }
                        } else if (StringUtils.isEqual(categoryInfo.getKey(), "featured") && categoryInfo.getValue() != null && categoryInfo.getValue().length() > 0) {
                            if (offsetValue == null) {
                                ArticleApi api = ApiHolder.api;
                                ApiCall call;
                                Response apiResponse;
                                if (api != null && (call = api.fetchFeatured(categoryInfo.getValue(),
                                        AppConfig.timestampEnabled ? String.valueOf(System.currentTimeMillis()) : null,
                                        "fr")) != null) {
                                    apiResponse = call.execute();
                                } else {
                                    apiResponse = null;
                                }
                                response = apiResponse != null ? (ArticleResponse) apiResponse.body() : null;
                                headers = apiResponse != null ? apiResponse.raw().headers() : null;
                            } else {
                                response = null;
                                headers = null;
                            }
                        } else if (newCategoryId == 3111711L) {
                            // The section key is sent as the ranking parameter; paging is
                            // supported and headers are kept only for the first page.
                            final Map<String, String> paramsRanking = Collections.singletonMap("ranking", categoryInfo.getKey());
                            ArticleApi api = ApiHolder.api;
                            ApiCall call;
                            Response apiResponse;
                            if (api != null && (call = ArticleApi.fetchArticles(api, paramsRanking, limit,
                                    AppConfig.timestampEnabled ? String.valueOf(System.currentTimeMillis()) : null,
                                    offsetValue, 16)) != null) {
                                apiResponse = call.execute();
                            } else {
                                apiResponse = null;
                            }
                            response = apiResponse != null ? (ArticleResponse) apiResponse.body() : null;
                            if (offsetValue == null && apiResponse != null) {
                                headers = apiResponse.raw().headers();
                            } else {
                                headers = null;
                            }
                        } else if (newCategoryId == 3111712L) {
                            // Always one unpaged request for 10 items; any offset is ignored here
                            // and no header is kept.
                            final Map<String, String> paramsMostRecent = Collections.singletonMap("ranking", categoryInfo.getKey());
                            ArticleApi api = ApiHolder.api;
                            ApiCall call;
                            Response apiResponse;
                            if (api != null && (call = ArticleApi.fetchArticles(api, paramsMostRecent, 10,
                                    AppConfig.timestampEnabled ? String.valueOf(System.currentTimeMillis()) : null,
                                    null, 16)) != null) {
                                apiResponse = call.execute();
                            } else {
                                apiResponse = null;
                            }
                            response = apiResponse != null ? (ArticleResponse) apiResponse.body() : null;
                            headers = null;
                        } else if (listOfSpecialCategoryIds.contains(newCategoryId) || !StringUtils.isEqual(categoryInfo.getKey(), "geozone")
                                && !StringUtils.isEqual(categoryInfo.getKey(), "topic") && !StringUtils.isEqual(categoryInfo.getKey(), "tag")
                                && !StringUtils.isEqual(categoryInfo.getKey(), "authors") || !ArticleConstants.enabled) {
                            // Same branch test as in the header check above; a null map from
                            // buildCategoryParams leaves both response and headers null.
                            final Map<String, String> params2 = buildCategoryParams(categoryInfo, newCategoryId);
                            if (params2 != null) {
                                ArticleApi api = ApiHolder.api;
                                ApiCall call;
                                Response apiResponse;
                                if (api != null && (call = ArticleApi.fetchArticles(api, params2, limit,
                                        AppConfig.timestampEnabled ? String.valueOf(System.currentTimeMillis()) : null,
                                        offsetValue, 16)) != null) {
                                    apiResponse = call.execute();
                                } else {
                                    apiResponse = null;
                                }
                                response = apiResponse != null ? (ArticleResponse) apiResponse.body() : null;
                                if (offsetValue == null && apiResponse != null) {
                                    headers = apiResponse.raw().headers();
                                } else {
                                    headers = null;
                                }
                            } else {
                                response = null;
                                headers = null;
                            }
                        } else if (page == -1) {
                            ArticleApi api = ApiHolder.api;
                            ApiCall call;
                            Response apiResponse;
                            if (api != null && (call = ArticleApi.fetchCategoryItems(api, newCategoryId,
                                    AppConfig.timestampEnabled ? String.valueOf(System.currentTimeMillis()) : null,
                                    null)) != null) {
                                apiResponse = call.execute();
                            } else {
                                apiResponse = null;
                            }
                            response = apiResponse != null ? (CategoryResponse) apiResponse.body() : null;
                            headers = apiResponse != null ? apiResponse.raw().headers() : null;
                        } else {
                            ArticleApi api = ApiHolder.api;
                            ApiCall call;
                            Response apiResponse;
                            if (api != null && (call = ArticleApi.fetchCategoryItems(api, newCategoryId,
                                    AppConfig.timestampEnabled ? String.valueOf(System.currentTimeMillis()) : null,
                                    page)) != null) {
                                apiResponse = call.execute();
                            } else {
                                apiResponse = null;
                            }
                            response = apiResponse != null ? (CategoryResponse) apiResponse.body() : null;
                            headers = null;
                        }

                        ContentValues values = new ContentValues();
                        boolean updateDatabase = true;
                        // The full-page hash guards first-page loads only; paged loads keep
                        // updateDatabase true with empty values.
                        if (offsetValue == null) {
                            // The response object's hashCode stands for the whole page. A code
                            // equal to the stored one means the page is unchanged, and only
                            // observers are notified below. A null response yields 0 and ends in
                            // the empty-list path.
                            int newFullPageHashCode = 0;

                            if (response != null) {
                                newFullPageHashCode = response.hashCode();
                            }

                            if (newFullPageHashCode == categoryInfo.getFullPageHashCode()) {
                                updateDatabase = false;
                            }
                            else {
                                if (newFullPageHashCode != 0) {
                                    values.put("full_page_last_hashcode", Integer.valueOf(newFullPageHashCode));
                                    // The download time and header hash are stored only when the
                                    // page changed. An unchanged page leaves
                                    // last_download_timestamp as it was, so the cache window is
                                    // not extended.
                                    values.put("last_download_timestamp", nowTimestamp);

                                    String contentListHash = null;
                                    if (headers != null) {
                                        contentListHash = headers.get("content-list-hash");
                                        if (contentListHash == null) {
                                            contentListHash = headers.get("last-modified");
                                        }
                                    }

                                    if (contentListHash != null && contentListHash.length() > 0) {
                                        values.put("last_modified_header", contentListHash);
                                    }
                                }

                            }
                        }

                        // fillItems splits the response into articles and special home items for
                        // this section and offset.
                        ArrayList<Article> articles = new ArrayList<>();
                        ArrayList<HpItem> specialItems = new ArrayList<>();

                        if (response != null) {
                            response.fillItems(articles, specialItems, newCategoryId, offsetValue);
                        }

                        // Nothing to show: notifyCategoryStatus either broadcasts an error or
                        // re-notifies the rows already cached for the section.
                        if (articles.isEmpty()) {
                            this.notifyCategoryStatus(newCategoryId);
                            if (isFromArticleDetails) {
                                this.broadcastDownloadFromArticle(newCategoryId);
                            }
                        }
                        else {
                            if (updateDatabase) {
                                // First-page authors section: a section header is put first, then
                                // the header of the first article author whose id equals the
                                // section id is put ahead of it. Example: specials [A, B] become
                                // [header, A, B] and then [authorHeader, header, A, B]. The loop
                                // stops at the first matching article.
                                if ((offsetValue == null) && StringUtils.isEqual(categoryInfo.getKey(), "authors") && !specialItems.isEmpty()) {
                                    String title = getApplicationContext().getString(R.string.hp_author_list_header);

                                    specialItems.add(0, new HpItem(HpItemType.NEW_SECTION_HEADER, null, null, new HpItemOptions(
                                            null, null, null, title, null, null, true, null, null, null, 0,
                                            null, null, 16239)));

                                    // Put the header of the author whose id is the section id on top
                                    for(Article item : articles) {
                                        Author author = null;
                                        for(Author author1 : (List<Author>) item.getAuthors()) {
                                            if (author1.getId() == newCategoryId) {
                                                author = author1;
                                                break;
                                            }
                                        }

                                        if (author != null) {
                                            specialItems.add(0, new HpItem(HpItemType.AUTHOR_HEADER, null, null, new HpItemOptions(null, null, null, null, null, null, false, null, null, null, 0, null, author, 8191)));
                                            break;
                                        }
                                    }
                                }

                                // The category row is written before the items. refreshHomeItems
                                // receives a first-page flag and whether the body came from an
                                // ArticleResponse endpoint.
                                HomeDatabase.updateCategory(this.getApplicationContext(), values, newCategoryId);
                                HomeDatabase.refreshHomeItems(this.getApplicationContext(), articles, specialItems, newCategoryId, offsetValue == null, response instanceof ArticleResponse);
                            }
                            else {
                                // Unchanged page: nothing is written, but observers of the section
                                // URI are told to reload what is already stored.
                                this.getApplicationContext().getContentResolver().notifyChange(ArticleUris.categoryUri(newCategoryId), null);
                            }

                            if (isFromArticleDetails) {
                                this.broadcastDownloadFromArticle(newCategoryId);
                            }
                        }
                    }
                    catch (Exception e) {
                        // Any failure on the download path goes to the crash reporter. The section
                        // status and article-details broadcasts are then still sent, as on the
                        // empty path.
                        CrashlyticsComponent component = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                        if (component == null) {
                            ErrorHandler.fail("FirebaseCrashlytics component is not present.");
                            return null;
                        }
                        CrashlyticsCore core = component.core;
                        ErrorReporter.report(core, e, (BackgroundWorker) core.workers.common);

                        // Notify that the download is finished with an error
                        this.notifyCategoryStatus(newCategoryId);

                        if (isFromArticleDetails) {
                            this.broadcastDownloadFromArticle(newCategoryId);
                        }
                    }
                }
            }
        }

        return new Success();
    }

    /**
     * Sent after each download started from article details, whether it produced items, nothing or
     * an error.
     */
    public final void broadcastDownloadFromArticle(long newCategoryId) {
        BroadcastHelper.getInstance(this.getApplicationContext()).sendBroadcast(new Intent().setAction("download_from_article").putExtra("new_category_id", newCategoryId));
    }

    /**
     * Returns parameters for keyed sections, or null when the section cannot be queried this way.
     * A key listed in ArticleConstants.KEYS maps to the section id; tag sections 9821 and 9822
     * also get type=idea and 145 gets type=post. Example: key tag with id 145 gives {tag=145,
     * type=post}. A key of type with a non-empty value gives {type=value}; anything else gives
     * null, which callers treat as no request.
     */
    public static Map<String, String> buildCategoryParams(CategoryInfo categoryInfo, long newCategoryId) {
        if (MapHelpers.contains(ArticleConstants.KEYS, categoryInfo.getKey())) {
            HashMap<String, String> params2 = new HashMap<>(MapUtils.mapCapacity(1));
            // One pair: the key names the parameter and the section id is its value.
            MapUtils.putAll(params2, new KeyValuePair[]{new KeyValuePair(categoryInfo.getKey(), String.valueOf(newCategoryId))});

            if (StringUtils.isEqual(categoryInfo.getKey(), "tag")) {
                if (newCategoryId == 9821L) {
                    params2.put("type", "idea");
                    return params2;
                }
                if (newCategoryId == 145L) {
                    params2.put("type", "post");
                    return params2;
                }
                if (newCategoryId == 9822L) {
                    params2.put("type", "idea");
                }
            }
            return params2;
        }
        if ("type".equals(categoryInfo.getKey())) {
            if (categoryInfo.getValue() != null && categoryInfo.getValue().length() > 0) {
                Map<String, String> params2 = Collections.singletonMap(categoryInfo.getKey(), categoryInfo.getValue());
                return params2;
            }
        }
        return null;
    }

    /**
     * Reports how an empty result ends: if the section URI still returns at least one row,
     * observers are told to reload it; otherwise category_download_error is broadcast. A failed
     * query is logged and counts as no rows, and the cursor is closed in finally on every path.
     */
    public final void notifyCategoryStatus(long newCategoryId) {
        final Context applicationContext = this.getApplicationContext();
        boolean somethingIsDownloaded = false;
        Cursor cursor = null;

        try {
            cursor = applicationContext.getContentResolver().query(ArticleUris.categoryUri(newCategoryId), new String[] {"_id"}, null, null, null);

            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                somethingIsDownloaded = true;
            }
        } catch (Exception e) {
            CrashlyticsComponent component = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
            if (component == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            CrashlyticsCore core = component.core;
            ((BackgroundWorker) core.workers.common).submit(new ExceptionLog(core, e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (!somethingIsDownloaded) {
            BroadcastHelper.getInstance(this.getApplicationContext()).sendBroadcast(new Intent().setAction("category_download_error").putExtra("new_category_id", newCategoryId));
        } else {
            this.getApplicationContext().getContentResolver().notifyChange(ArticleUris.categoryUri(newCategoryId), null);
        }
    }

    /**
     * Ids sent to the parameter-based endpoint even when their key is geozone, topic, tag or
     * authors; they are the tag ids given a type in buildCategoryParams. The list holds Long
     * values, so the long id is boxed before contains.
     */
    public static final List specialCategoryIds;

    static {
        specialCategoryIds = CollectionUtils.listOf(new Long[]{9821L, 145L, 9822L});
    }
}
