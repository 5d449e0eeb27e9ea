/*
 * Turns an API article summary into an ArticleBase, or into null when the id is zero or negative
 * or the title is null or empty.
 */
package com.obvizo.article.data.model.helpers

import com.obvizo.article.data.model.ArticleBase
import com.obvizo.article.data.model.enums.ArticleStyleType

class ArticleBaseResponse(
    private val id: Long,
    private val title: String?,
    private val strapline: String?,
    private val restriction_pictogram: Boolean,
    private val image: ImageResponse?,
    private val style: String?) {

    val articleBase: ArticleBase?
        get() {
            val styleType = ArticleStyleType.Companion.findByType(style)

            return if (id > 0 && title?.isNotEmpty() == true) {
                // A new ArticleBase is built on each read of articleBase, and the one
                // restriction_pictogram flag fills two of its arguments.
                ArticleBase(
                    id,
                    title,
                    null,
                    image?.image,
                    strapline,
                    0L,
                    restriction_pictogram,
                    restriction_pictogram,
                    styleType,
                    false
                )
            } else null
        }
}
