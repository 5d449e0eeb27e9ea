/*
 * Holds a category and turns it, together with values passed per call, into ContentValues for one
 * row of a category table. The position and parent fields are set after construction and read when
 * getContentValues runs, so they must be set before that call.
 */
package com.obvizo.article.data.model.helpers

import android.content.ContentValues

class CategoryTemporary(
    val id: String,
    val title: String?,
    val slugLocation: String,
    val type: String,
    val downloadPath: String?,
    val menuDownloadPath: String?,
    val hasChildren: Boolean
) {
    var topLevelPosition: Int = 0
    var childLevelPosition: Int = 0

    var parentCategoryId: String? = null
    var downloadPrefix: String? = null

    /**
     * Equality depends only on id, so two instances with the same id are equal whatever their
     * titles or positions, and lookups such as contains or indexOf match by id.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is CategoryTemporary && other.id == id
    }

    fun getContentValues(
        updateTimestamp: Long,
        lastDownloadTimestamp: Long,
        countryPosition: Int,
        myCategoriesGroup: Int,
        myCategoriesListPosition: Int,
        myCategoriesUserPosition: Int,
        lastModifiedHeader: String?
    ): ContentValues {
        val cv = ContentValues()
        cv.put("_id", id)
        cv.put("name", title)
        cv.put("position", topLevelPosition)
        cv.put("child_position", childLevelPosition)
        cv.put("slug", slugLocation)
        cv.put("type", type)
        cv.put("parent_id", parentCategoryId)
        cv.put("download_path", downloadPath)
        // Rows built here are always flagged as menu entries, whereas CountryResponse takes isMenu
        // from its caller.
        cv.put("is_menu", 1)
        cv.put("has_children", hasChildren)
        cv.put("update_timestamp", updateTimestamp)
        cv.put("last_download_timestamp", lastDownloadTimestamp)
        cv.put("last_modified_header", lastModifiedHeader)
        cv.put("country_position", countryPosition)
        cv.put("my_categories_group", myCategoriesGroup)
        cv.put("my_categories_list_position", myCategoriesListPosition)
        cv.put("my_categories_user_position", myCategoriesUserPosition)
        return cv
    }
}
