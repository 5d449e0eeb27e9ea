/*
 * Reads the server's list of selected categories into MyCategorySelected values. getCategories
 * asks each entry for its category and keeps the non-null results; a null data list gives an empty
 * list.
 */
package com.obvizo.base.data.model.helpers

import com.obvizo.base.CommonsBase
import com.obvizo.base.utils.UtilsBase

internal class UserSelectedCategoriesResponse(val type: String?, val data: List<UserSelectedCategoriesDataResponse>?) {
    internal inner class UserSelectedCategoriesDataResponse(val slug: String?, val order: Int, val insertedAt: String?) {
        val category: MyCategorySelected?
            get() {
                // Drops entries that have no slug or an order of 0 or less.
                if (slug == null || 0 >= slug.length || 0 >= order) {
                    return null
                }

                // This value is kept only when insertedAt cannot be parsed, so such an entry gets
                // the current time.
                var time = System.currentTimeMillis()
                if (insertedAt != null && 0 < insertedAt.length) {
                    try {
                        time = CommonsBase.SERVER_SELECTED_COUNTRIES_TIME_FORMAT.parse(insertedAt).time
                    } catch (e: Exception) {
                        UtilsBase.handleException(e)
                    }
                    return MyCategorySelected(slug, order, time)
                }
                // Drops entries with a missing or empty insertedAt.
                return null
            }
    }

    fun getCategories(): List<MyCategorySelected> {
        val categories = ArrayList<MyCategorySelected>()
        if (data != null) {
            for (response in data) {
                val category = response?.category
                if (category != null) {
                    categories.add(category)
                }
            }
        }
        return categories
    }
}
