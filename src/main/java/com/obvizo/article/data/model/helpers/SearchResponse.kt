/*
 * Converts a search response into SearchItem objects, dropping any result that lacks a title or a
 * link.
 */
package com.obvizo.article.data.model.helpers

import com.obvizo.article.data.model.SearchItem

class SearchResponse(
    val items : List<SearchItemResponse>?
) {
    inner class SearchItemResponse(
        val title : String?,
        val link : String?,
        val pagemap : SearchPageMapResponse?
    ) {
        /**
         * The image is the src of the first cse_image when one exists, and null otherwise.
         */
        fun getItem() : SearchItem? {
            if (
                title.isNullOrEmpty()
                || link.isNullOrEmpty()
            )
                return null

            return SearchItem(
                title,
                link,
                pagemap?.cse_image?.firstOrNull()?.src
            )
        }
    }
    inner class SearchPageMapResponse(val cse_image : List<SearchImageResponse>?)
    inner class SearchImageResponse(val src : String?)

    fun getResultItems() : List<SearchItem> {
        /**
         * A missing items list gives an empty list rather than null, and results rejected by
         * getItem are left out.
         */
        return items?.mapNotNull {
            it?.getItem()
        } ?: listOf()
    }
}
