/*
 * Holds one article and converts it to and from database rows. getContentValues stores the whole
 * object as JSON plus separate id, title and timestamp columns. newInstance rebuilds the object
 * from that JSON and then overwrites the mutable fields from their own columns. The getters derive
 * display and ad data. items picks free or full body content by access, and allImages and
 * allLegends are parallel lists drawn from that selection.
 */
package com.obvizo.article.data.model

import android.content.ContentValues
import android.database.Cursor

import com.obvizo.article.data.model.enums.ArticleBodyItemType
import com.obvizo.article.data.model.enums.ArticleLayoutType
import com.obvizo.article.data.model.enums.ArticleStyleType
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.model.Image
import com.obvizo.base.utils.UtilsBase

import kotlin.math.max

class Article(
    val id: Long,
    val slug: String,
    val title: String,
    val subtitle: String?,
    val url: String?,
    val createdTimestamp: Long,
    val updatedTimestamp: Long,
    val readingTime: Int,
    val isRestrictionSign: Boolean,
    val isOpen: Boolean,
    val freeItems: List<ArticleBodyItem>,
    val allItems: List<ArticleBodyItem>,
    val contentBottom: String?,
    val articleStyleType: ArticleStyleType,
    val articleLayoutType: ArticleLayoutType,
    val section: String?,
    val image: Image?,
    val listImage: Image?,
    val authors: List<Author>,
    val collective: Author?,
    val video: Video?,
    val stats: ArticleStats?,
    val relatedArticles: List<ArticleBase>
) {
    /**
     * Gson also writes these into json_data, but newInstance overwrites them from their own
     * columns when those columns are non-null.
     */
    var isFavourite = false
    var proofReadTimestamp: Long = 0
    var scrollReadingPosition = 0

    /**
     * The updatedTimestamp parameter shadows the property, so update_timestamp gets the argument,
     * not the article's own value.
     */
    fun getContentValues(
        favouriteTimestamp: Long,
        serverFavouriteTimestamp: Long,
        lastAccessTimestamp: Long,
        updatedTimestamp: Long,
        proofReadTimestamp: Long,
        serverProofReadTimestamp: Long,
        scrollReadPosition: Int
    ): ContentValues {
        val values = ContentValues()
        values.put("json_data", CommonsBase.GSON.toJson(this))
        values.put("_id", id)
        values.put("title", title)
        values.put("subtitle", subtitle)
        values.put("created_timestamp", createdTimestamp)
        values.put("favourite_timestamp", favouriteTimestamp)
        values.put("server_favourite_timestamp", serverFavouriteTimestamp)
        values.put("last_access_timestamp", lastAccessTimestamp)
        values.put("update_timestamp", updatedTimestamp)
        values.put("proof_read_timestamp", proofReadTimestamp)
        values.put("server_proof_read_timestamp", serverProofReadTimestamp)
        values.put("scroll_read_position", scrollReadPosition)
        return values
    }

    /**
     * Produces HTML: bold names, each followed by its non-empty status, joined by <br/>, with "et
     * " before the last of several. Authors A (status x), B and C give "<b>A</b>,
     * x<br/><b>B</b><br/>et <b>C</b>". One author gets no "et", and none gives "".
     */
    val newAuthorsString: String
        get() {
            var i = 0
            var authorsString = ""
            for (author in authors) {
                if (i != 0) {
                    authorsString += "<br/>"
                }
                if (i == authors.size - 1 && i != 0) {
                    authorsString += "et "
                }
                authorsString += "<b>" + author.name + "</b>"
                val status = author.status
                if (status != null && status.isNotEmpty()) {
                    authorsString += ", " + status
                }
                i++
            }
            return authorsString
        }

    /**
     * Returns the name only for exactly one author with a non-empty name; every other case returns
     * "" rather than null.
     */
    val singleAuthor: String?
        get() = if (authors.size == 1) {
            if (authors[0] != null) {
                if (authors[0].name != null && authors[0].name!!.isNotEmpty()) {
                    authors[0].name
                } else ""
            } else ""
        } else ""

    /**
     * Same rule as singleAuthor, applied to the status.
     */
    val singleStatus: String
        get() {
            return if (authors.size == 1) {
                if (authors[0] != null) {
                    if (authors[0].status != null &&
                        authors[0].status!!.isNotEmpty()
                    ) {
                        authors[0].status!!
                    } else ""
                } else ""
            } else ""
        }

    /**
     * An index at or past the end returns null instead of throwing.
     */
    fun getAuthorImage(index: Int): String? {
        return if (authors.size > index) {
            authors[index].image
        } else null
    }

    /**
     * Skips null or empty images. Because the limit is checked only after an add, a limit below 1
     * caps nothing.
     */
    fun getAuthorImages(limit: Int): List<String> {
        val images: MutableList<String> =
            ArrayList()
        for (author in authors) {
            val image = author.image
            if (image != null && image.isNotEmpty()) {
                images.add(image)
                if (images.size == limit) break
            }
        }
        return images
    }

    /**
     * The date is the later of creation and update; for example, created 100 and updated 250 give
     * 250. The last argument flags an attached video, and the scroll position is the one loaded by
     * newInstance.
     */
    fun getArticleBase(lastActionTimestamp: Long): ArticleBase {
        val articleBase = ArticleBase(
            id,
            title,
            null,
            listImage,
            section,
            max(createdTimestamp, updatedTimestamp),
            isRestrictionSign,
            isOpen,
            articleStyleType,
            video != null
        )
        articleBase.lastActionTimestamp = lastActionTimestamp
        articleBase.scrollReadPosition = scrollReadingPosition
        return articleBase
    }

    /**
     * items depends on this, so closed articles show only their free part unless
     * UtilsBase.isPremium() is true.
     */
    fun canShowFullContent(): Boolean {
        return isOpen || UtilsBase.isPremium()
    }

    val items: List<ArticleBodyItem>
        get() = if (canShowFullContent()) allItems else freeItems

    /**
     * The header image comes first, then each IMAGE item without a url. allLegends uses the same
     * filter, so the two lists align index by index. An item lacking an image adds null to keep
     * that alignment.
     */
    val allImages: List<String?>
        get() {
            val imgs: MutableList<String?> =
                ArrayList()
            if (image != null) {
                imgs.add(image.urlHd)
            }
            for (item in items) {
                if (item.type === ArticleBodyItemType.IMAGE && item.url == null) {
                    imgs.add(item.image?.urlHd)
                }
            }
            return imgs
        }

    val allLegends: List<String?>
        get() {
            val legends: MutableList<String?> =
                ArrayList()
            if (image != null) {
                legends.add(image.legend)
            }
            for (item in items) {
                if (item.type === ArticleBodyItemType.IMAGE && item.url == null) {
                    legends.add(item.image?.legend)
                }
            }
            return legends
        }

    /**
     * Only non-empty values become keys. The section is sent as content_strapline.
     */
    val adsKeywords: Map<String, String>
        get() {
            val adsKw: MutableMap<String, String> =
                HashMap()
            if (stats != null && stats.content_status != null && stats.content_status.isNotEmpty()) {
                adsKw["content_status"] = stats.content_status
            }
            if (stats != null && stats.content_topics != null &&
                stats.content_topics.isNotEmpty()
            ) {
                adsKw["content_topics"] = stats.content_topics
            }
            if (section != null && section.isNotEmpty()) {
                adsKw["content_strapline"] = section
            }
            return adsKw
        }

    companion object {
        /**
         * Row values are cast to String and parsed, so a non-numeric value throws to the caller.
         * With no json_data, the method returns null. A favourite timestamp above zero, such as 5,
         * sets isFavourite, while 0 leaves it false.
         */
        fun newInstance(cursor: Cursor): Article? {
            val values = UtilsBase.getHashtable(cursor)
            if (values["json_data"] != null) {
                val article = CommonsBase.GSON.fromJson(
                    values["json_data"] as String,
                    Article::class.java
                )
                if (values["favourite_timestamp"] != null
                ) {
                    val timestamp: Long = java.lang.Long.parseLong(values["favourite_timestamp"] as String)
                    article.isFavourite = timestamp > 0
                }
                if (values["proof_read_timestamp"] != null
                ) {
                    article.proofReadTimestamp =
                        java.lang.Long.parseLong(values["proof_read_timestamp"] as String)
                }
                if (values["scroll_read_position"] != null
                ) {
                    article.scrollReadingPosition =
                        (values["scroll_read_position"] as String).toInt()
                }
                return article
            }
            return null
        }
    }
}
