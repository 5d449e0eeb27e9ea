/*
 * Keeps the local article cache in step with server responses and user actions. It merges
 * downloaded articles, categories, countries and home-page items into the category, article and
 * hp_items tables, and answers yes-or-no and list queries over them. Reads mostly go through the
 * content resolver with ArticleDatabaseContract URIs, while writes go straight to the
 * SQLiteDatabase from CacheDatabaseHelper, so the code calls notifyChange itself wherever
 * observers must reload. Merging steps read each existing row before a REPLACE insert so that
 * locally kept columns survive a refresh. Derived sections such as favourite, last_read_articles
 * and search are rebuilt by inserting rows stamped with one timestamp and then deleting that
 * section's rows that carry any other timestamp. Most methods catch failures, pass them to
 * UtilsBase.handleException and fall back to an empty list, false, null or no write.
 */
package com.obvizo.article.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obvizo.article.ArticleCommons
import tech.talvodor.core.CacheDatabaseHelper
import com.obvizo.article.data.model.Article
import com.obvizo.article.data.model.HpItem
import com.obvizo.article.data.model.MyCategory
import com.obvizo.article.data.model.enums.HpItemType
import com.obvizo.article.data.model.helpers.ArticleResponse
import com.obvizo.article.data.model.helpers.ArticlesResponse
import com.obvizo.article.data.model.helpers.CategoryDatabaseHelper
import com.obvizo.article.data.model.helpers.CategoryTemporary
import com.obvizo.article.data.model.helpers.CountryResponse
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.data.model.helpers.MyCategorySelected
import com.obvizo.base.data.model.helpers.ReadingHistoryItem
import com.obvizo.base.utils.UtilsBase
import java.util.ArrayList
import java.util.Locale
import java.util.StringTokenizer

/**
 * Holds no state of its own. Each call fetches the helper through
 * CacheDatabaseHelper.LOCK.getInstance and works on the tables afresh, so methods need no setup
 * and can be called on their own. Where a method both reads and writes, it reads each row before
 * the write that depends on it, and nothing is cached between calls.
 */
object DatabaseUtils {

    /**
     * Returns the largest position among the hp items stored under the category, so a next page
     * can be appended after it. A failed query, a null or closed cursor, or no row leaves the
     * result at 0, and the caller then numbers new items from 1.
     */
    private fun getLastHpItemPositionForCategory(context: Context, categoryId: String): Int {
        var cursor: Cursor? = null
        var result = 0
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.HpItemEntry.buildHpItemCategory(categoryId),
                arrayOf("MAX(position)"),
                null,
                null,
                null
            )
            if (cursor != null && !cursor.isClosed && cursor.moveToFirst()) {
                result = cursor.getInt(0)
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Stores one page of a category feed in a fixed order: articles first, so their read state can
     * be learned, then the hp items built from them, then a single change notice on the category's
     * hp item URI. The order matters because proceedWithHpItems needs the ids of already-read
     * articles that proceedWithArticles returns, together with the current favourite ids. A null
     * response still reaches the notice, and both steps write nothing.
     */
    fun proceedWithArticlesResponse(
        context: Context,
        articlesResponse: ArticlesResponse?,
        categoryId: String,
        isFromStart: Boolean
    ) {

        // Zero favourite, read and scroll values only seed articles that are not stored yet.
        // Stored articles keep their own values, because proceedWithArticles reads them back
        // before writing.
        val articlesList = proceedWithArticles(context, articlesResponse?.articlesList, 0, 0, 0)
        //proceed with HP items
        proceedWithHpItems(
            context, articlesResponse?.hpItems, categoryId, isFromStart,
            articlesList, getAllFavouritesArticles(context)
        )
        // Sent after both writes, so an observer of this category reloads once, with the articles
        // and the items already in place.
        context.contentResolver.notifyChange(
            ArticleDatabaseContract.HpItemEntry.buildHpItemCategory(categoryId),
            null
        )
    }

    /**
     * Stores the single article contained in the response.
     */
    fun proceedWithSingleArticleResponse(
        context: Context, articlesResponse: ArticleResponse?,
        favouriteTimestamp: Long, readTimestamp: Long, readPosition: Int
    ) {
        // A null response, or a response without an article, writes nothing. The read-id list that
        // proceedWithArticles returns is dropped here. Because the batch holds exactly one
        // article, proceedWithArticles also notifies that article's own URI.
        articlesResponse?.article?.let {
            proceedWithArticles(
                context, listOf(it),
                favouriteTimestamp, readTimestamp, readPosition
            )
        }
    }

    /**
     * Merges the server's category list into the category table. For each category, the columns
     * the app keeps locally are read back first and handed to getContentValues together with this
     * run's timestamp. Then, in one transaction, every category is written with REPLACE, removable
     * menu categories this run did not touch are dropped from the menu, and observers of the
     * category URI are told. A missing helper or database ends the call silently.
     */
    fun proceedWithCategories(context: Context, categories: List<CategoryTemporary>) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase ?: return
        // An empty list returns before the clean-up below, so an empty response never clears the
        // menu. Without this early exit, every removable menu category would lose is_menu.
        if (categories.isEmpty()) {
            return
        }

        var cursor: Cursor? = null
        val currentTimestamp = System.currentTimeMillis()
        val contentValuesList: MutableList<ContentValues> = ArrayList(categories.size)

        for (category in categories) {
            // Defaults used when the category is new or its row can't be read: zero for positions
            // and timestamps, and an empty header string.
            var lastDownloadTimestamp: Long = 0
            var countryPosition = 0
            var myCategoriesGroup = 0
            var myCategoriesListPosition = 0
            var myCategoriesUserPosition = 0
            var lastModifiedHeader: String? = ""

            try {
                cursor = context.contentResolver.query(
                    ArticleDatabaseContract.CategoryEntry.buildCategoryUri(category.id),
                    arrayOf(
                        "last_download_timestamp",
                        "country_position",
                        "my_categories_group",
                        "my_categories_list_position",
                        "my_categories_user_position",
                        "last_modified_header"
                    ),
                    null,
                    null,
                    null
                )

                // Values come back as strings keyed by column name. A missing or null column keeps
                // the zero default. Text that isn't a number throws and is caught below, and the
                // defaults not yet overwritten stay in place for this category.
                if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                    val result =
                        UtilsBase.getHashtable(cursor)
                    lastDownloadTimestamp =
                        result["last_download_timestamp"]?.toLong() ?: 0L
                    countryPosition = result["country_position"]?.toInt() ?: 0
                    myCategoriesGroup = result["my_categories_group"]?.toInt() ?: 0
                    myCategoriesListPosition =
                        result["my_categories_list_position"]?.toInt() ?: 0
                    myCategoriesUserPosition =
                        result["my_categories_user_position"]?.toInt() ?: 0
                    lastModifiedHeader = result["last_modified_header"]
                }
            } catch (e: Exception) {
                UtilsBase.handleException(e)
            } finally {
                cursor?.close()
            }

            // The clean-up update below counts a row as refreshed only if its update_timestamp
            // equals currentTimestamp. The values built here therefore carry this run's timestamp
            // along with the carried-over columns.
            contentValuesList.add(
                category.getContentValues(
                    currentTimestamp,
                    lastDownloadTimestamp,
                    countryPosition,
                    myCategoriesGroup,
                    myCategoriesListPosition,
                    myCategoriesUserPosition,
                    lastModifiedHeader
                )
            )
        }

        try {
            db.beginTransaction()

            for (contentValues in contentValuesList) {
                // REPLACE removes a conflicting row and inserts the new one, so any column missing
                // from the values would fall back to its default. That is why the six local
                // columns were read back above and are written again here.
                db.insertWithOnConflict(
                    "category",
                    "_id",
                    contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE,
                )
            }

            //older removable menu categories that were not updated leave the menu
            val contentValues = ContentValues()
            //set isMenu to be 0
            contentValues.put("is_menu", 0)
            // Menu categories that are removable and were not rewritten in this run leave the
            // menu. Example: with this run at time T, a row with is_menu 1, is_not_removable 0 and
            // update_timestamp T-1000 gets is_menu 0. A row stamped T, or one with
            // is_not_removable 1, keeps its flag.
            db.update(
                "category",
                contentValues,
                "update_timestamp != ? AND is_menu = ? AND is_not_removable = ? ",
                arrayOf(currentTimestamp.toString(), "1", "0")
            )

            // The direct database writes bypass the content provider, so observers of the category
            // URI learn of the change only through this call.
            context.contentResolver.notifyChange(
                ArticleDatabaseContract.CategoryEntry.CONTENT_URI,
                null
            )
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Merges the countries list into the same category table, skipping the entry that stands for
     * the countries category itself. Existing local columns are read back as in
     * proceedWithCategories, and each country gets its place in the response as country_position.
     * Countries this run did not rewrite get country_position reset to 0. All of this runs inside
     * one transaction, followed by a change notice. A null or empty list, or a missing database,
     * writes nothing.
     */
    fun proceedWithCountries(context: Context, countries: List<CountryResponse>?) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase ?: return
        if (countries.isNullOrEmpty()) return

        var cursor: Cursor? = null
        val currentTimestamp = System.currentTimeMillis()
        val contentValuesList: MutableList<ContentValues> = mutableListOf()
        for (index in countries.indices) {
            val country = countries[index]
            // The skipped entry adds no row, but its index still counts in the positions given to
            // the countries after it.
            if (country.slug != ArticleCommons.COUNTRIES_CATEGORY_SLUG) {
                var lastDownloadTimestamp: Long = 0
                var myCategoriesGroup = 0
                var myCategoriesListPosition = 0
                var myCategoriesUserPosition = 0
                var childPosition = 0
                var position = 0
                var isMenu = 0
                var parentId: String? = null
                var lastModifiedHeader: String? = null

                try {
                    cursor = context.contentResolver.query(
                        ArticleDatabaseContract.CategoryEntry.buildCategoryUri(country.id),
                        arrayOf(
                            "last_download_timestamp",
                            "child_position",
                            "position",
                            "is_menu",
                            "parent_id",
                            "my_categories_group",
                            "my_categories_list_position",
                            "my_categories_user_position",
                            "last_modified_header"
                        ),
                        null,
                        null,
                        null
                    )

                    if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                        val result =
                            UtilsBase.getHashtable(cursor)
                        lastDownloadTimestamp =
                            result["last_download_timestamp"]?.toLong() ?: 0L
                        childPosition = result["child_position"]?.toInt() ?: 0
                        position = result["position"]?.toInt() ?: 0
                        isMenu = result["is_menu"]?.toInt() ?: 0
                        myCategoriesGroup = result["my_categories_group"]?.toInt() ?: 0
                        myCategoriesListPosition =
                            result["my_categories_list_position"]?.toInt() ?: 0
                        myCategoriesUserPosition =
                            result["my_categories_user_position"]?.toInt() ?: 0
                        parentId = result["parent_id"]
                        lastModifiedHeader = result["last_modified_header"]
                    }
                } catch (e: Exception) {
                    UtilsBase.handleException(e)
                } finally {
                    cursor?.close()
                }

                // Example: for a response of A, then the countries entry, then B, A gets
                // country_position 1 and B gets 3, leaving 2 unused. The is_menu, position,
                // child_position and parent_id values read back above are passed through as they
                // were, so a refresh keeps a stored country's place in the menu tree.
                contentValuesList.add(
                    country.getContentValues(
                        isMenu, currentTimestamp,
                        lastDownloadTimestamp,
                        position,
                        childPosition,
                        //1-based position of the country in the response
                        index + 1,
                        myCategoriesGroup,
                        myCategoriesListPosition,
                        myCategoriesUserPosition,
                        parentId,
                        lastModifiedHeader
                    )
                )
            }
        }

        try {
            db.beginTransaction()
            for (contentValues in contentValuesList) {
                db.insertWithOnConflict(
                    "category",
                    "_id",
                    contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }

            //clean older countries category
            val contentValues = ContentValues()
            //set country position to be 0
            contentValues.put("country_position", 0)
            // Countries that dropped out of the response lose their position, while rows already
            // at 0 are left alone. If every entry was the skipped one, nothing is rewritten, and
            // every row with a positive country_position is reset.
            db.update(
                "category",
                contentValues,
                "update_timestamp != ? AND country_position > ?",
                arrayOf(currentTimestamp.toString(), "0")
            )

            context.contentResolver.notifyChange(
                ArticleDatabaseContract.CategoryEntry.CONTENT_URI,
                null
            )
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            db.endTransaction()
        }
    }


    /**
     * Writes a batch of articles and returns the ids of those already stored with a last access
     * time above 0, that is, read before. Each article's stored favourite, read and scroll columns
     * are fetched first so the REPLACE insert keeps them; the passed values only apply to articles
     * with no stored row. All inserts share one transaction. A null list or a missing database
     * returns an empty list without writing.
     */
    fun proceedWithArticles(
        context: Context,
        articles: List<Article>?, favouriteTimestamp: Long, readTimestamp: Long,
        readPosition: Int
    ): List<Long> {
        val articlesList: MutableList<Long> = mutableListOf()
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase
        if (articles == null || db == null) return articlesList

        var cursor: Cursor? = null
        val currentTimestamp = System.currentTimeMillis()
        val contentValuesList: MutableList<ContentValues> = mutableListOf()

        // For each article: look up the stored row, pick the values to keep, mark the model as
        // favourite or not, build its values, and note it as read when last_access_timestamp is
        // above 0.
        for (article in articles) {
            var lastAccessTimestamp: Long = 0
            // The caller's values are the defaults. last_access_timestamp always starts at 0, so a
            // newly stored article counts as unread and never appears in the returned list.
            var favouriteTimeStamp = favouriteTimestamp
            var serverFavouriteTimestamp = favouriteTimestamp
            var proofReadTimestamp = readTimestamp
            var serverProofReadTimestamp = readTimestamp
            var scrollReadPosition = readPosition
            try {
                cursor = context.contentResolver.query(
                    ArticleDatabaseContract.ArticleEntry.buildArticleUri(article.id),
                    arrayOf(
                        "last_access_timestamp",
                        "favourite_timestamp",
                        "server_favourite_timestamp",
                        "proof_read_timestamp",
                        "server_proof_read_timestamp",
                        "scroll_read_position"
                    ),
                    null,
                    null,
                    null
                )

                // When the row exists, each of the six columns replaces its default, even with 0.
                // Example: a call with favouriteTimestamp 5000 for an article stored with
                // favourite_timestamp 0 keeps 0, and the article is not marked favourite.
                if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                    val result =
                        UtilsBase.getHashtable(cursor)
                    favouriteTimeStamp =
                        result["favourite_timestamp"]?.toLong() ?: 0L
                    serverFavouriteTimestamp =
                        result["server_favourite_timestamp"]?.toLong() ?: 0L
                    lastAccessTimestamp =
                        result["last_access_timestamp"]?.toLong() ?: 0L
                    proofReadTimestamp =
                        result["proof_read_timestamp"]?.toLong() ?: 0L
                    serverProofReadTimestamp =
                        result["server_proof_read_timestamp"]?.toLong()
                            ?: 0L
                    scrollReadPosition =
                        result["scroll_read_position"]?.toInt() ?: 0
                }
            } catch (e: Exception) {
                UtilsBase.handleException(e)
            } finally {
                cursor?.close()
            }

            //set maintained favourite timestamp for next processing
            article.isFavourite = favouriteTimeStamp > 0
            // isFavourite is set on the model from the kept timestamp before the values are built.
            // A kept timestamp above 0 makes it true; 0 makes it false.
            contentValuesList.add(
                article.getContentValues(
                    favouriteTimeStamp,
                    serverFavouriteTimestamp,
                    lastAccessTimestamp,
                    currentTimestamp,
                    proofReadTimestamp,
                    serverProofReadTimestamp,
                    scrollReadPosition
                )
            )

            //indicating read articles
            if (lastAccessTimestamp > 0) articlesList.add(article.id)
        }

        try {
            db.beginTransaction()
            for (contentValues in contentValuesList) {
                // REPLACE overwrites a row with the same _id as a whole. The local columns survive
                // only because they were carried over above.
                db.insertWithOnConflict(
                    "article",
                    "_id",
                    contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }
            // Only a one-article batch sends a notice, on that article's own URI. Larger batches
            // leave notices to the caller, as proceedWithArticlesResponse does for the category.
            if (articles.size == 1) {
                context.contentResolver.notifyChange(
                    ArticleDatabaseContract.ArticleEntry.buildArticleUri(
                        articles[0].id
                    ),
                    null
                )
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            db.endTransaction()
        }

        // Holds read article ids in input order. An article listed twice in the input appears
        // twice here.
        return articlesList
    }

    /**
     * Stores a page of hp items for a category. Items get consecutive positions, starting at 1 for
     * a first page or after the current highest position for a later page. Each item's values are
     * built with the read and favourite id lists so it can mark its articles. A first page then
     * removes every older item of the category in the same transaction.
     */
    fun proceedWithHpItems(
        context: Context,
        hpItems: List<HpItem>?, categoryId: String, isFromStart: Boolean,
        readArticles: List<Long>, favouriteArticles: List<Long>
    ) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase
        if (hpItems == null || db == null) return

        val currentTimestamp = System.currentTimeMillis()
        //adjusting the position based on the last positions so far
        var position = 1
        // Example: if the category already holds items up to position 20 and a later page of 3
        // arrives, they get 21, 22 and 23. A first page of 3 gets 1, 2 and 3.
        if (!isFromStart) position = getLastHpItemPositionForCategory(context, categoryId) + 1

        try {
            db.beginTransaction()
            for (hpItem in hpItems) {
                // Plain insert with no conflict strategy. Rows from earlier loads stay in place
                // until the delete below, and a later page only adds rows.
                db.insert(
                    "hp_items",
                    null,
                    hpItem.getContentValues(categoryId, currentTimestamp, position++, readArticles, favouriteArticles)
                )
            }

            //clean older hp items
            if (isFromStart) {
                // Only a first page clears the category. Every row stamped with another time
                // belongs to an earlier load and is removed, while later pages keep the rows
                // already there. Rows just inserted carry currentTimestamp and survive.
                db.delete(
                    "hp_items",
                    "update_timestamp != ? AND new_category_id = ?",
                    arrayOf(currentTimestamp.toString(), categoryId)
                )
            }

            db.setTransactionSuccessful()
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            db.endTransaction()
        }
    }

    /**
     * True when at least one article is favourite locally or on the server. An article removed
     * locally but not yet removed on the server still counts. A null context gives a null cursor
     * and false.
     */
    fun isThereAnyFavouriteArticle(context: Context?): Boolean {
        var articlesCursor: Cursor? = null
        try {
            articlesCursor = context?.contentResolver?.query(
                ArticleDatabaseContract.ArticleEntry.CONTENT_URI,
                arrayOf("_id"),
                "favourite_timestamp > ? OR server_favourite_timestamp > ?",
                arrayOf("0", "0"),
                null
            )

            if (articlesCursor == null || articlesCursor.isClosed || !articlesCursor.moveToFirst()) {
                return false
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
            return false
        } finally {
            articlesCursor?.close()
        }
        return true
    }

    /**
     * True when any article has a local or server read timestamp above 0. A null context or a
     * failed query gives false.
     */
    fun isThereAnyReadHistoryArticle(context: Context?): Boolean {
        var articlesCursor: Cursor? = null
        try {
            articlesCursor = context?.contentResolver?.query(
                ArticleDatabaseContract.ArticleEntry.CONTENT_URI,
                arrayOf("_id"),
                "proof_read_timestamp > ? OR server_proof_read_timestamp > ?",
                arrayOf("0", "0"),
                null
            )

            if (articlesCursor == null || articlesCursor.isClosed || !articlesCursor.moveToFirst()) {
                return false
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
            return false
        } finally {
            articlesCursor?.close()
        }
        return true
    }

    /**
     * Looks the article up by its own URI and returns true if a row comes back. A failed query
     * gives false.
     */
    fun isArticleExisting(context: Context, articleId: Long): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.ArticleEntry.buildArticleUri(articleId),
                arrayOf("_id"),
                null,
                null,
                null
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                return true
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return false
    }

    /**
     * True when the category's hp item URI returns at least one row. A failed query also gives
     * false, the same answer as an empty category.
     */
    fun isCategoryHaveItems(context: Context, categoryId: String): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.HpItemEntry.buildHpItemCategory(categoryId),
                arrayOf("_id"),
                null,
                null,
                null
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                return true
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return false
    }

    /**
     * Counts categories as downloaded once any row has update_timestamp above 0. A null context or
     * a failed query gives false.
     */
    fun areCategoriesDownloaded(context: Context?): Boolean {
        var categoryCursor: Cursor? = null
        try {
            categoryCursor = context?.contentResolver?.query(
                ArticleDatabaseContract.CategoryEntry.CONTENT_URI,
                arrayOf("_id"),
                "update_timestamp > ?",
                arrayOf("0"),
                null
            )

            if (categoryCursor == null || categoryCursor.isClosed || !categoryCursor.moveToFirst()) {
                return false
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
            return false
        } finally {
            categoryCursor?.close()
        }
        return true
    }

    /**
     * Returns what a download of the category needs, or null when the category has no row or the
     * query fails.
     */
    fun geDownloadInfo(context: Context, categoryId: String): CategoryDatabaseHelper? {
        var categoryDatabaseHelper: CategoryDatabaseHelper? = null
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.CategoryEntry.buildCategoryUri(categoryId),
                arrayOf(
                    "download_path",
                    "last_download_timestamp",
                    "name",
                    "last_modified_header",
                    "full_page_last_hashcode"
                ),
                null,
                null,
                null
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                val myResults =
                    UtilsBase.getHashtable(
                        cursor
                    )

                // Missing numbers become 0 and missing text stays null. Text that isn't a number
                // throws; the catch leaves the helper unset, and the method returns null.
                categoryDatabaseHelper = CategoryDatabaseHelper(
                    myResults["download_path"],
                    myResults["last_download_timestamp"]?.toLong() ?: 0L,
                    myResults["full_page_last_hashcode"]?.toInt() ?: 0,
                    myResults["name"],
                    myResults["last_modified_header"]
                )
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return categoryDatabaseHelper
    }

    /**
     * Returns an empty string rather than null when the category or its name is missing, the query
     * fails or context is null, so callers always get a String here.
     */
    fun geCategoryName(context: Context?, categoryId: String): String? {
        var categoryName = ""
        var cursor: Cursor? = null
        try {
            cursor = context?.contentResolver?.query(
                ArticleDatabaseContract.CategoryEntry.buildCategoryUri(categoryId),
                arrayOf("name"),
                null,
                null,
                null
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                categoryName = cursor.getString(0) ?: ""
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return categoryName
    }

    /**
     * Returns the article's update_timestamp, or 0 when the article isn't stored or the read
     * fails.
     */
    fun getLastDownloadOfArticle(context: Context, articleId: Long): Long {
        var lastDownload: Long = 0
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.ArticleEntry.buildArticleUri(articleId),
                arrayOf("update_timestamp"),
                null,
                null,
                null
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                lastDownload = cursor.getLong(0)
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return lastDownload
    }

    /**
     * IGNORE leaves an existing row with the same _id untouched, so this only creates categories
     * that are missing. Unlike the merges above, it never overwrites. A missing helper or database
     * ends the call.
     */
    fun putCategoryIfNeeded(context: Context?, contentValues: ContentValues?) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase ?: return
        try {
            db.insertWithOnConflict(
                "category",
                "_id",
                contentValues,
                SQLiteDatabase.CONFLICT_IGNORE
            )
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * Updates one category by _id with the given values, which may cover only some columns.
     */
    fun updateCategory(
        context: Context?,
        contentValues: ContentValues?,
        categoryId: String
    ) {
        // Null or empty values, or a null context, end the call with no write and no broadcast.
        if ((contentValues == null) || (contentValues.size() <= 0) || context == null) return
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase
        try {
            db?.update(
                "category",
                contentValues,
                "_id = ?",
                arrayOf(categoryId)
            )
            //notify listeners when the category name changes
            if (contentValues["name"] != null) {
                // Sent whenever the values carry a non-null name, whether or not the name changed
                // or a row matched. A null database skips the update but the broadcast is still
                // sent.
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent().setAction(
                        "category.name.changed"
                    )
                )
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * Marks the article as accessed now, then rewrites every hp item whose article_ids holds the
     * whole id, the list being wrapped in the separator. For id 42 the pattern is "%, 42, %". The
     * updates are separate writes with no transaction around them.
     */
    fun makeReadArticle(context: Context, articleId: Long) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        var cursor: Cursor? = null
        val db = helper?.writableDatabase
        try {
            val contentValues = ContentValues()
            contentValues.put(
                "last_access_timestamp",
                System.currentTimeMillis()
            )
            // If no article row matches, nothing changes here, but matching hp items below are
            // still updated.
            db?.update(
                "article",
                contentValues,
                "_id = ?",
                arrayOf(articleId.toString())
            )

            //updating the values in hpItem table
            val rawItemsSelection = "%" + ArticleCommons.ARTICLE_IDS_SEPARATOR + articleId + ArticleCommons.ARTICLE_IDS_SEPARATOR + "%"
            cursor = db?.query(
                "hp_items",
                null,
                "(', ' || article_ids || ', ') LIKE ?",
                arrayOf(rawItemsSelection),
                null,
                null,
                null
            )
            // Each hp item carrying the id is loaded, marks the article as read in its own state,
            // and is written back with getUpdatedContentValues, one write per item. A row that
            // HpItem.newInstance can't turn into an item is skipped.
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val hpItem = HpItem.newInstance(cursor)
                    if (hpItem != null) {
                        hpItem.setReadArticle(articleId)
                        db?.update(
                            "hp_items",
                            hpItem.getUpdatedContentValues(),
                            "_id = ?",
                            arrayOf(hpItem.id.toString())
                        )
                    }
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
    }

    /**
     * Used by makeFavouriteArticle and handleFullyFavouritesArticle. It finds every hp item whose
     * article list holds the id, sets the article's favourite mark in that item, and writes the
     * item back. Only items in the featured category send a notice here.
     */
    private fun makeFavouriteArticleInHpItems(
        context: Context,
        articleId: Long,
        isFavourite: Boolean
    ) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        var cursor: Cursor? = null
        val db = helper?.writableDatabase
        try {
            //updating the values in hpItem table
            val rawItemsSelection = "%" + ArticleCommons.ARTICLE_IDS_SEPARATOR + articleId + ArticleCommons.ARTICLE_IDS_SEPARATOR + "%"
            cursor = db?.query(
                "hp_items",
                null,
                "(', ' || article_ids || ', ') LIKE ?",
                arrayOf(rawItemsSelection),
                null,
                null,
                null
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val hpItem = HpItem.newInstance(cursor)
                    // Read before the item is handled because only the category decides whether a
                    // notice is sent. All columns were selected, so new_category_id is present.
                    val categoryId =
                        cursor.getString(cursor.getColumnIndex("new_category_id"))
                    if (hpItem != null) {
                        hpItem.setFavouriteArticle(articleId, isFavourite)
                        db?.update(
                            "hp_items",
                            hpItem.getUpdatedContentValues(),
                            "_id = ?",
                            arrayOf(hpItem.id.toString())
                        )
                        // One notice per matching featured item. An article in three featured
                        // items notifies the featured URI three times.
                        if (categoryId == "featured") {
                            context.contentResolver.notifyChange(
                                ArticleDatabaseContract.HpItemEntry.buildHpItemCategory(
                                    "featured"
                                ),
                                null
                            )
                        }
                    }
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
    }

    /**
     * Sets the local and server favourite times to the same value, so the article falls out of
     * both favourite sync lists. A timestamp of 0 clears the favourite on both sides, and any
     * positive time sets it. hp items are updated to the same state.
     */
    fun handleFullyFavouritesArticle(context: Context, articleId: Long, timestamp: Long) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase
        try {
            val contentValues =
                ContentValues()
            contentValues.put("favourite_timestamp", timestamp)
            contentValues.put("server_favourite_timestamp", timestamp)
            db?.update(
                "article",
                contentValues,
                "_id = ?",
                arrayOf(articleId.toString())
            )

            //updating the values in hpItem table
            makeFavouriteArticleInHpItems(context, articleId, timestamp > 0)
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * Returns ids of articles with a local favourite time above 0, in the provider's default
     * order. Server-only favourites are not included.
     */
    fun getAllFavouritesArticles(context: Context): List<Long> {
        val result: MutableList<Long> = mutableListOf()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.ArticleEntry.CONTENT_URI,
                arrayOf("_id"),
                "favourite_timestamp > ?",
                arrayOf("0"),
                null
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    result.add(cursor.getLong(0))
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Checks only the local favourite time, so a favourite known only to the server reads as
     * false.
     */
    fun isArticleFavourite(context: Context, articleId: Long): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.ArticleEntry.CONTENT_URI,
                arrayOf("_id"),
                "_id = ? AND favourite_timestamp > ?",
                arrayOf(articleId.toString(), "0"),
                null
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                return true
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return false
    }

    /**
     * Changes only the local favourite time and leaves the server one alone, which is what places
     * the article in a sync list. Example: favouriting an article whose server time is 0 puts it
     * in getNotAddedToServerFavouritesArticles. Unfavouriting one whose server time is 1700 puts
     * it in getNotRemovedFromServerFavouritesArticles.
     */
    fun makeFavouriteArticle(context: Context, articleId: Long, isFavourite: Boolean) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase
        try {
            val contentValues = ContentValues()
            contentValues.put(
                "favourite_timestamp",
                if (isFavourite) System.currentTimeMillis() else 0L
            )
            db?.update(
                "article",
                contentValues,
                "_id = ?",
                arrayOf(articleId.toString())
            )

            //updating the values in hpItem table
            makeFavouriteArticleInHpItems(context, articleId, isFavourite)
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * Records only the server side; hp items and the local time are not touched. Once the server
     * side matches the local one in being zero or non-zero, the article leaves its sync list.
     */
    fun makeServerFavouriteArticle(context: Context, articleId: Long, isFavourite: Boolean) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase
        try {
            val contentValues = ContentValues()
            contentValues.put(
                "server_favourite_timestamp",
                if (isFavourite) System.currentTimeMillis() else 0L
            )
            db?.update(
                "article",
                contentValues,
                "_id = ?",
                arrayOf(articleId.toString())
            )
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * Ids marked favourite locally but not on the server: favourite_timestamp is non-zero and
     * server_favourite_timestamp is 0.
     */
    fun getNotAddedToServerFavouritesArticles(context: Context): List<Long> {
        val result: MutableList<Long> = mutableListOf()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.ArticleEntry.CONTENT_URI,
                arrayOf("_id"),
                "favourite_timestamp != ? AND server_favourite_timestamp = ?",
                arrayOf("0", "0"),
                null
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    result.add(cursor.getLong(0))
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * The mirror case: no longer favourite locally, while the server time is still set.
     */
    fun getNotRemovedFromServerFavouritesArticles(context: Context): List<Long> {
        val result: MutableList<Long> = mutableListOf()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.ArticleEntry.CONTENT_URI,
                arrayOf("_id"),
                "favourite_timestamp = ? AND server_favourite_timestamp != ?",
                arrayOf("0", "0"),
                null
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    result.add(cursor.getLong(0))
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Rebuilds the favourite section of hp_items from the article table. Favourites, newest first,
     * become one item each at positions 1, 2, 3 and so on. The section's rows from earlier builds
     * are deleted in the same transaction. Items get empty read and favourite lists.
     */
    fun buildFavouriteHp(context: Context) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        var cursor: Cursor? = null
        val db = helper?.writableDatabase
        val currentTimestamp = System.currentTimeMillis()
        val contentValuesList: MutableList<ContentValues> = mutableListOf()
        try {
            db?.beginTransaction()
            cursor = db?.query(
                "article",
                arrayOf(
                    "json_data",
                    "favourite_timestamp"
                ),
                "favourite_timestamp > ?",
                arrayOf("0"),
                null,
                null,
                "favourite_timestamp DESC"
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                var position = 1
                while (!cursor.isAfterLast) {
                    val result =
                        UtilsBase.getHashtable(cursor)
                    var favouriteTimestamp: Long
                    var favouriteTimestampNumber: Long = 0
                    val favouriteTimestampString =
                        result["favourite_timestamp"]
                    // A stored value that isn't a number is logged and becomes 0, instead of
                    // ending the rebuild.
                    try {
                        favouriteTimestampNumber = favouriteTimestampString?.toLong() ?: 0
                    } catch (e: Exception) {
                        UtilsBase.handleException(e)
                    }
                    favouriteTimestamp = favouriteTimestampNumber
                    // Built from the current row. An article that can't be built, or one without a
                    // base, gets no item and takes no position.
                    val article = Article.newInstance(cursor)
                    val articleBase =
                        article?.getArticleBase(favouriteTimestamp)
                    if (articleBase != null) {
                        contentValuesList.add(
                            HpItem(
                                HpItemType.DEFAULT,
                                articleBase, null, null
                            ).getContentValues(
                                "favourite",
                                currentTimestamp,
                                position++,
                                ArrayList(),
                                ArrayList()
                            )
                        )
                    }
                    cursor.moveToNext()
                }
            }
            for (contentValues in contentValuesList) {
                db?.insert("hp_items", null, contentValues)
            }
            // Every favourite row not stamped in this run is removed, so with no favourites left
            // the section ends up empty.
            db?.delete(
                "hp_items",
                "update_timestamp != ? AND new_category_id = ?",
                arrayOf(currentTimestamp.toString(), "favourite")
            )
            db?.setTransactionSuccessful()
            // Sent after the transaction is marked successful but before it ends in the finally
            // block.
            context.contentResolver.notifyChange(
                ArticleDatabaseContract.HpItemEntry.buildHpItemCategory("favourite"),
                null
            )
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            // The transaction ends first, committing or rolling back, and the cursor is closed
            // after it.
            db?.endTransaction()
            cursor?.close()
        }
    }

    /**
     * Returns up to READING_HISTORY_MAX_ITEM_SYNCHRONIZED reading entries not yet sent to the
     * server, most recently read first. An article qualifies when its scroll position and read
     * time are above 0 and its read time differs from the server's copy.
     */
    fun getNotSynchronizedReadingHistory(context: Context): List<ReadingHistoryItem> {
        val result: MutableList<ReadingHistoryItem> = mutableListOf()
        var cursor: Cursor? = null
        try {
            // The row cap is appended to the sort order text, after DESC.
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.ArticleEntry.CONTENT_URI,
                arrayOf(
                    "_id",
                    "scroll_read_position",
                    "proof_read_timestamp"
                ),
                "scroll_read_position > ? AND proof_read_timestamp > ? AND proof_read_timestamp != server_proof_read_timestamp",
                arrayOf("0", "0"),
                "proof_read_timestamp DESC LIMIT " + ArticleCommons.READING_HISTORY_MAX_ITEM_SYNCHRONIZED
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val articleId = cursor.getLong(cursor.getColumnIndex("_id"))
                    val scrollReadPosition =
                        cursor.getInt(cursor.getColumnIndex("scroll_read_position"))
                    val readTimestamp =
                        cursor.getLong(cursor.getColumnIndex("proof_read_timestamp"))
                    result.add(
                        ReadingHistoryItem(
                            articleId,
                            scrollReadPosition,
                            readTimestamp
                        )
                    )
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * No selection is given, so every article loses its local and server read times and its scroll
     * position. Favourites and last access times stay.
     */
    fun resetReadingHistory(context: Context) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase
        try {
            val contentValues = ContentValues()
            contentValues.put(
                "proof_read_timestamp",
                0L
            )
            contentValues.put(
                "server_proof_read_timestamp",
                0L
            )
            contentValues.put(
                "scroll_read_position",
                0
            )
            db?.update(
                "article",
                contentValues,
                null,
                null
            )
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * Stores an entry confirmed by the server. Local and server read times become equal, so
     * getNotSynchronizedReadingHistory stops returning it, and the scroll position is taken from
     * the entry's progress.
     */
    fun makeServerReadingHistoryArticle(
        context: Context,
        readingHistoryItem: ReadingHistoryItem
    ) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase
        try {
            val contentValues = ContentValues()
            contentValues.put(
                "proof_read_timestamp",
                readingHistoryItem.timestamp
            )
            contentValues.put(
                "server_proof_read_timestamp",
                readingHistoryItem.timestamp
            )
            contentValues.put(
                "scroll_read_position",
                readingHistoryItem.progress
            )
            db?.update(
                "article",
                contentValues,
                "_id = ?",
                arrayOf(java.lang.Long.toString(readingHistoryItem.id))
            )
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * Records local reading progress and stamps the read time with now, leaving the server time
     * alone. The article then differs from the server and is picked up by
     * getNotSynchronizedReadingHistory. Example: a scroll position of 0 is stored, but the article
     * is not picked up, because that query needs a position above 0.
     */
    fun setScrollPositionOfArticle(context: Context, articleId: Long, scrollPosition: Int) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase
        try {
            val contentValues = ContentValues()
            contentValues.put("scroll_read_position", scrollPosition)
            contentValues.put(
                "proof_read_timestamp",
                System.currentTimeMillis()
            )
            db?.update(
                "article",
                contentValues,
                "_id = ?",
                arrayOf(articleId.toString())
            )
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * Rebuilds the last_read_articles section the same way buildFavouriteHp rebuilds favourites.
     * Here articles are ordered by read time, newest first, and become reading history items. Each
     * item is given the current favourite ids so it can mark favourites.
     */
    fun buildLastReadHp(context: Context) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        var cursor: Cursor? = null
        val db = helper?.writableDatabase
        val currentTimestamp = System.currentTimeMillis()
        val contentValuesList: MutableList<ContentValues> = mutableListOf()
        try {
            db?.beginTransaction()
            cursor = db?.query(
                "article",
                arrayOf(
                    "json_data",
                    "scroll_read_position",
                    "proof_read_timestamp"
                ),
                "proof_read_timestamp > ?",
                arrayOf("0"),
                null,
                null,
                "proof_read_timestamp DESC"
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                var position = 1
                while (!cursor.isAfterLast) {
                    val result =
                        UtilsBase.getHashtable(cursor)
                    var readTimestamp: Long
                    var readTimestampNumber: Long = 0
                    val readTimestampString = result["proof_read_timestamp"]
                    try {
                        readTimestampNumber = readTimestampString?.toLong() ?: 0
                    } catch (e: Exception) {
                        UtilsBase.handleException(e)
                    }
                    readTimestamp = readTimestampNumber
                    val article = Article.newInstance(cursor)
                    val articleBase =
                        article?.getArticleBase(readTimestamp)
                    if (articleBase != null) {
                        // getAllFavouritesArticles runs once per article row, each time through
                        // the content resolver while this transaction is open.
                        contentValuesList.add(
                            HpItem(
                                HpItemType.READING_HISTORY,
                                articleBase, null, null
                            ).getContentValues(
                                "last_read_articles",
                                currentTimestamp,
                                position++,
                                ArrayList(),
                                getAllFavouritesArticles(
                                    context
                                )
                            )
                        )
                    }
                    cursor.moveToNext()
                }
            }
            for (contentValues in contentValuesList) {
                db?.insert("hp_items", null, contentValues)
            }
            db?.delete(
                "hp_items",
                "update_timestamp != ? AND new_category_id = ?",
                arrayOf(currentTimestamp.toString(), "last_read_articles")
            )
            db?.setTransactionSuccessful()
            context.contentResolver.notifyChange(
                ArticleDatabaseContract.HpItemEntry.buildHpItemCategory("last_read_articles"),
                null
            )
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            db?.endTransaction()
            cursor?.close()
        }
    }

    /**
     * Fills the search section of hp_items with stored articles whose title, and subtitle when
     * asked, contain the query, newest created first. Earlier search rows are removed in the same
     * transaction, and observers of the search URI are told.
     */
    fun searchArticles(
        context: Context,
        query: String,
        withSubtitle: Boolean
    ) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        var cursor: Cursor? = null
        val db = helper?.writableDatabase
        val currentTimestamp = System.currentTimeMillis()
        val contentValuesList: MutableList<ContentValues> = mutableListOf()
        try {
            db?.beginTransaction()
            // The query is lower-cased and wrapped in %, so LIKE matches it anywhere in the text.
            // SQLite's LIKE ignores case for ASCII letters by default.
            val searchString = "%" + query.lowercase(Locale.getDefault()) + "%"
            val where: String
            val selectionArgs: Array<String>
            if (withSubtitle) {
                where = "title LIKE ? OR subtitle LIKE ?"
                selectionArgs = arrayOf(searchString, searchString)
            } else {
                where = "title LIKE ?"
                selectionArgs = arrayOf(searchString)
            }
            cursor = db?.query(
                "article",
                arrayOf(
                    "json_data",
                    "last_access_timestamp",
                    "favourite_timestamp"
                ),
                where,
                selectionArgs,
                null,
                null,
                "created_timestamp DESC"
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                var position = 1
                while (!cursor.isAfterLast) {
                    val article =
                        Article.newInstance(cursor)
                    val articleBase =
                        article?.getArticleBase(0)
                    // Each result item gets single-id read and favourite lists built from its own
                    // row, so it can mark itself without loading the full favourite list.
                    val isReadArticle = cursor.getLong(
                        cursor.getColumnIndex("last_access_timestamp")
                    ) > 0
                    val isFavouriteArticle = cursor.getLong(
                        cursor.getColumnIndex("favourite_timestamp")
                    ) > 0
                    if (articleBase != null) {
                        val hpItem = HpItem(
                            HpItemType.DEFAULT,
                            articleBase, null, null
                        )
                        val readArticles: List<Long> =
                            if (isReadArticle) listOf(articleBase.id) else ArrayList()
                        val favoriteArticles: List<Long> =
                            if (isFavouriteArticle) listOf(articleBase.id) else ArrayList()
                        contentValuesList.add(
                            hpItem.getContentValues(
                                "search",
                                currentTimestamp,
                                position++,
                                readArticles,
                                favoriteArticles
                            )
                        )
                    }
                    cursor.moveToNext()
                }
            }
            for (contentValues in contentValuesList) {
                db?.insert("hp_items", null, contentValues)
            }
            // An empty result leaves no search rows behind, because every older row is deleted.
            db?.delete(
                "hp_items",
                "update_timestamp != ? AND new_category_id = ?",
                arrayOf(currentTimestamp.toString(), "search")
            )
            db?.setTransactionSuccessful()
            context.contentResolver.notifyChange(
                ArticleDatabaseContract.HpItemEntry.buildHpItemCategory("search"),
                null
            )
        } catch (e: java.lang.Exception) {
            UtilsBase.handleException(e)
        } finally {
            db?.endTransaction()
            cursor?.close()
        }
    }

    /**
     * Drops all search rows at once, without a change notice.
     */
    fun removeSearchArticles(context: Context) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase ?: return
        try {
            db.delete("hp_items", "new_category_id = ?", arrayOf("search"))
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * Deletes stored articles that pass the age test of getArticlesPossiblyToRemove and appear in
     * no hp item. Each delete is its own write, with no transaction and no change notice.
     */
    fun removeOldArticles(context: Context) {
        val notSynchronizedArticlesIds =
            getArticlesPossiblyToRemove(
                context
            )
        val allArticlesInSectionsList =
            getAllArticlesInSections(
                context
            )
        // Any id still shown in a section is kept, even if old. Example: candidates 1, 2 and 3
        // with section ids 2 and 9 leave 1 and 3 to delete.
        for (articleId in allArticlesInSectionsList) {
            notSynchronizedArticlesIds.remove(articleId)
        }
        if (notSynchronizedArticlesIds.size > 0) {
            val helper = CacheDatabaseHelper.LOCK.getInstance(context)
            val db = helper?.writableDatabase
            for (articleId in notSynchronizedArticlesIds) {
                db?.delete(
                    "article",
                    "_id = ?",
                    arrayOf(java.lang.Long.toString(articleId))
                )
            }
        }
    }

    /**
     * Candidates for removal are articles that are not favourite locally, were last accessed and
     * last updated before the cut-off, and have either no scroll position or no server read time.
     * An article with a scroll position that the server has recorded is kept.
     */
    private fun getArticlesPossiblyToRemove(context: Context): ArrayList<Long> {
        val articles = ArrayList<Long>()
        // Cut-off in milliseconds: now minus ARTICLE_CLEAN_UP_TIME. It is used for both the access
        // time and the update time.
        val selection = System.currentTimeMillis() - ArticleCommons.ARTICLE_CLEAN_UP_TIME
        val selectionStr = selection.toString()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.ArticleEntry.CONTENT_URI,
                arrayOf("_id"),
                "favourite_timestamp = ? AND last_access_timestamp < ? AND update_timestamp < ? AND (scroll_read_position = ? OR server_proof_read_timestamp = ? )",
                arrayOf("0", selectionStr, selectionStr, "0", "0"),
                null
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    articles.add(cursor.getLong(0))
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return articles
    }

    /**
     * Collects every article id held by any hp item, each once. A row's ids are split by
     * StringTokenizer, which treats each character of ARTICLE_IDS_SEPARATOR as a delimiter, so
     * empty pieces never appear.
     */
    private fun getAllArticlesInSections(context: Context): ArrayList<Long> {
        val articles = ArrayList<Long>()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.HpItemEntry.CONTENT_URI,
                arrayOf("article_ids"),
                null,
                null,
                null
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val articleIdsStr = cursor.getString(0)
                    if (!TextUtils.isEmpty(articleIdsStr)) {
                        val delimiter = ArticleCommons.ARTICLE_IDS_SEPARATOR
                        val st = StringTokenizer(articleIdsStr, delimiter)
                        while (st.hasMoreTokens()) {
                            val token = st.nextToken()
                            // A token that isn't a number throws; the catch logs it and the ids
                            // gathered so far are returned.
                            val idToBeInList = token.toLong()
                            if (!articles.contains(idToBeInList)) articles.add(idToBeInList)
                        }
                    }
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return articles
    }

    /**
     * Returns the article ids of one category's hp items, ordered by item position and then by
     * their order inside each item. An id held by two items appears twice.
     */
    fun getAllArticlesFromSection(context: Context, categoryId: String): ArrayList<Long> {
        val result = ArrayList<Long>()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.HpItemEntry.buildHpItemCategory(categoryId),
                arrayOf("article_ids"),
                null,
                null,
                "position"
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val articleIdsStr = cursor.getString(0)
                    if (!TextUtils.isEmpty(articleIdsStr)) {
                        val delimiter = ArticleCommons.ARTICLE_IDS_SEPARATOR
                        val st = StringTokenizer(articleIdsStr, delimiter)
                        while (st.hasMoreTokens()) {
                            val token = st.nextToken()
                            result.add(token.toLong())
                        }
                    }
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Lists categories of the group that have a non-empty download path and a list position above
     * 0, ordered by list position. Rows with an empty id, name or path are skipped.
     */
    fun getAllCategoriesForMyCategories(context: Context, group: Int): ArrayList<MyCategory> {
        val categoriesList = ArrayList<MyCategory>()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.CategoryEntry.CONTENT_URI,
                arrayOf(
                    "_id",
                    "name",
                    "slug",
                    "my_categories_user_position",
                    "my_categories_list_position",
                    "my_categories_add_timestamp",
                    "download_path"
                ),
                "download_path IS NOT NULL AND download_path != ? AND my_categories_group = ? AND my_categories_list_position > ?",
                arrayOf("", group.toString(), "0"),
                "my_categories_list_position"
            )

            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val id =
                        cursor.getString(cursor.getColumnIndex("_id"))
                    val name =
                        cursor.getString(cursor.getColumnIndex("name"))
                    val slug =
                        cursor.getString(cursor.getColumnIndex("slug"))
                    val downloadPath = cursor.getString(
                        cursor.getColumnIndex("download_path")
                    )
                    val userPosition = cursor.getInt(
                        cursor.getColumnIndex("my_categories_user_position")
                    )
                    val listPosition = cursor.getInt(
                        cursor.getColumnIndex("my_categories_list_position")
                    )
                    val addTimestamp = cursor.getLong(
                        cursor.getColumnIndex("my_categories_add_timestamp")
                    )

                    if (!id.isNullOrEmpty() && !downloadPath.isNullOrEmpty() && !name.isNullOrEmpty()) {
                        categoriesList.add(
                            MyCategory(
                                id,
                                name,
                                userPosition,
                                listPosition,
                                downloadPath,
                                slug,
                                addTimestamp
                            )
                        )
                    }
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return categoriesList
    }

    /**
     * True when any category, in any group, has both a user position and a list position above 0.
     * The sort order does not affect the answer.
     */
    fun isThereAnySelectedCategory(context: Context?): Boolean {
        var categoryCursor: Cursor? = null
        try {
            categoryCursor = context?.contentResolver?.query(
                ArticleDatabaseContract.CategoryEntry.CONTENT_URI,
                arrayOf("_id"),
                "my_categories_user_position > ? AND my_categories_list_position > ?",
                arrayOf("0", "0"),
                "my_categories_user_position"
            )

            if (categoryCursor == null || categoryCursor.isClosed || !categoryCursor.moveToFirst()) {
                return false
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
            return false
        } finally {
            categoryCursor?.close()
        }
        return true
    }

    /**
     * Lists the categories the user picked in the group, ordered by the user's position. The query
     * does not filter on download path; rows with an empty id, name or path are skipped one by one
     * instead.
     */
    fun getSelectedMyCategories(context: Context, group: Int): ArrayList<MyCategory> {
        val categoriesList = ArrayList<MyCategory>()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ArticleDatabaseContract.CategoryEntry.CONTENT_URI,
                arrayOf(
                    "_id",
                    "slug",
                    "download_path",
                    "my_categories_user_position",
                    "my_categories_list_position",
                    "my_categories_add_timestamp",
                    "name"
                ),
                "my_categories_user_position > ? AND my_categories_list_position > ? AND my_categories_group = ?",
                arrayOf("0", "0", group.toString()),
                "my_categories_user_position"
            )

            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val id =
                        cursor.getString(cursor.getColumnIndex("_id"))
                    val slug =
                        cursor.getString(cursor.getColumnIndex("slug"))
                    val name =
                        cursor.getString(cursor.getColumnIndex("name"))
                    val downloadPath = cursor.getString(
                        cursor.getColumnIndex("download_path")
                    )
                    val userPosition = cursor.getInt(
                        cursor.getColumnIndex("my_categories_user_position")
                    )
                    val listPosition = cursor.getInt(
                        cursor.getColumnIndex("my_categories_list_position")
                    )
                    val addTimestamp = cursor.getLong(
                        cursor.getColumnIndex("my_categories_add_timestamp")
                    )

                    if (!id.isNullOrEmpty() && !downloadPath.isNullOrEmpty() && !name.isNullOrEmpty()) {
                        categoriesList.add(
                            MyCategory(
                                id,
                                name,
                                userPosition,
                                listPosition,
                                downloadPath,
                                slug,
                                addTimestamp
                            )
                        )
                    }
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return categoriesList
    }

    /**
     * Replaces the group's selection. First every category of the group loses its user position
     * and add time, then each picked slug gets its order and time back. The writes run one by one,
     * without a transaction.
     */
    fun setMyCategories(
        context: Context,
        categories: List<MyCategorySelected>, group: Int
    ) {
        val helper = CacheDatabaseHelper.LOCK.getInstance(context)
        val db = helper?.writableDatabase

        try {
            // Clear all user positions and add timestamps of the group.
            val contentValues = ContentValues()
            contentValues.put("my_categories_user_position", 0)
            contentValues.put("my_categories_add_timestamp", 0)
            db?.update(
                "category",
                contentValues,
                "my_categories_group = ?",
                arrayOf(group.toString())
            )

            // Write all selected categories in local database.
            for (category in categories) {
                // The same ContentValues is reused, and each put replaces the two keys, so only
                // this category's order and time are written. A slug not found in the group
                // changes no row, and a repeated slug keeps the last order given.
                contentValues.put(
                    "my_categories_user_position",
                    category.order
                )
                contentValues.put(
                    "my_categories_add_timestamp",
                    category.timestamp
                )
                db?.update(
                    "category",
                    contentValues,
                    "slug = ? AND my_categories_group = ?",
                    arrayOf(category.slug, group.toString())
                )
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * Compares the newest notification time with the last visit time kept in shared preferences.
     * That stored time defaults to 0, so before a first visit is stored, any notification with a
     * positive time counts as new. A null context, a failed query or no row gives false.
     */
    fun isThereAnyNewNotifications(context: Context?): Boolean {
        if (context == null) return false
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver?.query(
                ArticleDatabaseContract.NotificationEntry.CONTENT_URI,
                arrayOf("MAX(timestamp)"),
                null,
                null,
                null
            )
            if (!(cursor == null || cursor.isClosed) && cursor.moveToFirst()) {
                val pref = context.getSharedPreferences(
                    "com.obvizo.jandroid.data", Context.MODE_PRIVATE
                )
                return cursor.getLong(0) >
                        pref.getLong("com.obvizo.jandroid.data.notification_hitory_last_visit", 0)
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        } finally {
            cursor?.close()
        }
        return false
    }

}
