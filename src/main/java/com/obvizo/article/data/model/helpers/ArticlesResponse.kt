/*
 * Unwraps a titled list of article responses into Articles or HpItems. Null entries and entries
 * whose conversion yields null are dropped, and a null list gives an empty result.
 */
package com.obvizo.article.data.model.helpers

import com.obvizo.article.data.model.Article
import com.obvizo.article.data.model.HpItem

import java.util.ArrayList

class ArticlesResponse(val title: String, val articles: List<ArticleResponse?>?) {

    /**
     * Each read builds a new list, so callers should keep the result rather than read the property
     * repeatedly.
     */
    val articlesList: List<Article>
        get() {
            val list: ArrayList<Article> = ArrayList()

            if (articles != null)
                for (articleResponse in articles)
                    articleResponse?.article?.let { list.add(it) }

            return list
        }

    val hpItems: List<HpItem>
        get() {
            val list: ArrayList<HpItem> = ArrayList()

            if (articles != null)
                for (articleResponse in articles)
                    articleResponse?.hpItem?.let { list.add(it) }

            return list
        }

    /**
     * Combines only the entries' hashes with the 31-multiplier rule and ignores the title, e.g.
     * hashes 4 and 7 give 31*4+7 = 131. A null list gives 0, and each null entry adds 0.
     */
    override fun hashCode(): Int {
        var result = 0
        if (articles != null)
            for (r in articles) {
                result = 31 * result + (r?.hashCode() ?: 0)
            }

        return result
    }
}
