/*
 * A home-page entry wrapping either one article or a list of articles, plus extra data. The whole
 * entry is serialised to JSON for a database row and rebuilt from it. getContentValues stamps read
 * and favourite flags onto the articles before serialising, so the stored JSON carries them.
 * setReadArticle and setFavouriteArticle change flags in memory, after which
 * getUpdatedContentValues re-serialises the entry for an update.
 */
package com.obvizo.article.data.model

import android.content.ContentValues
import android.database.Cursor
import com.obvizo.article.ArticleCommons
import com.obvizo.article.data.model.enums.HpItemType
import com.obvizo.base.CommonsBase
import com.obvizo.base.utils.UtilsBase

class HpItem(val hpItemType: HpItemType, val articleBase: ArticleBase?, val articles: List<ArticleBase>?, val otherHpItemData: OtherHpItemData?) {

    var id: Long = 0

    /**
     * When articleBase is set, the list is ignored. article_ids ends with a separator after every
     * id, so ids 5 and 9 give 5, separator, 9, separator. Only the single-article branch treats
     * the "favourite" category as making the article a favourite.
     */
    fun getContentValues(categoryId: String, updateTimestamp: Long, position: Int, readArticles: List<Long>, favouriteArticles: List<Long>): ContentValues {
        val values = ContentValues()
        values.put("new_category_id", categoryId)
        values.put("update_timestamp", updateTimestamp)
        values.put("position", position)

        articleBase?.let {
            articleBase.isRead = readArticles.contains(articleBase.id)
            articleBase.isFavourite = favouriteArticles.contains(articleBase.id) || categoryId == "favourite"
            values.put("article_ids", "${articleBase.id}${ArticleCommons.ARTICLE_IDS_SEPARATOR}")
        } ?: articles?.let {
            val articleIds = StringBuilder()
            for(article in articles) {
                article.isRead = readArticles.contains(article.id)
                article.isFavourite = favouriteArticles.contains(article.id)
                articleIds.append("${article.id}${ArticleCommons.ARTICLE_IDS_SEPARATOR}")
            }
            values.put("article_ids", articleIds.toString())
        }

        // This runs after the flags are assigned, so the JSON reflects this call's read and
        // favourite lists.
        values.put("json_data", CommonsBase.GSON.toJson(this))

        return values
    }

    fun getUpdatedContentValues(): ContentValues {
        val values = ContentValues()
        values.put("json_data", CommonsBase.GSON.toJson(this))

        return values
    }

    /**
     * A matching single article ends the search. Otherwise every list entry with that id is
     * marked, and an unknown id changes nothing.
     */
    fun setReadArticle(articleId: Long) {
        if (articleBase != null && articleBase.id == articleId) {
            articleBase.isRead = true
        } else articles?.let {
            for(article in articles) {
                if(article.id == articleId) {
                    article.isRead = true
                }
            }
        }
    }

    fun setFavouriteArticle(articleId: Long, isFavourite: Boolean) {
        if (articleBase != null && articleBase.id == articleId) {
            articleBase.isFavourite = isFavourite
        } else articles?.let {
            for (article in articles) {
                if(article.id == articleId) {
                    article.isFavourite = isFavourite
                }
            }
        }
    }

    companion object {
        /**
         * Returns null when the row has no json_data. The row's _id replaces whatever id came out
         * of the JSON.
         */
        fun newInstance(articlesCursor: Cursor): HpItem? {
            val map = UtilsBase.getHashtable(articlesCursor)
            var hpItem: HpItem? = null

            if (map["json_data"] != null) {
                hpItem = CommonsBase.GSON.fromJson(map["json_data"], HpItem::class.java)
                map["_id"]?.let { id -> hpItem.id = id.toLong() }
            }

            return hpItem
        }
    }
}
