/*
 * Holds a parsed deep link: its type, the URL it came from, and an optional article or category
 * id.
 */
package com.obvizo.article.data.model.helpers

import com.obvizo.article.data.model.enums.DeepLinkType

class DeepLinkData(
    val deepLinkType: DeepLinkType,
    val originalUrl: String,
    val articleId: Long? = null,
    val categoryId: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (other == null)
            return false
        if (this === other)
            return true
        if (other !is DeepLinkData)
            return false

        // Equality needs all four fields to match, and two null ids count as equal.
        return deepLinkType == other.deepLinkType
                && originalUrl == other.originalUrl
                && articleId == other.articleId
                && categoryId == other.categoryId
    }
}
