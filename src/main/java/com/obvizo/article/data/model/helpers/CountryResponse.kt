/*
 * Turns an API country into ContentValues for a category table row, deriving the id and download
 * path from the slug. Every position, parent and menu value comes from the caller, and the type is
 * always "list".
 */
package com.obvizo.article.data.model.helpers

import android.content.ContentValues

import com.obvizo.article.ArticleCommons

class CountryResponse(val slug: String, val libelle: String?) {

    fun getContentValues(
        isMenu: Int,
        updateTimestamp: Long,
        lastDownloadTimestamp: Long,
        topLevelPosition: Int,
        childLevelPosition: Int,
        countryPosition: Int,
        myCategoriesGroup: Int,
        myCategoriesListPosition: Int,
        myCategoriesUserPosition: Int,
        parentCategoryId: String?,
        lastModifiedHeader: String?
    ): ContentValues {
        val cv = ContentValues()
        cv.put("_id", id)
        // A null libelle falls back to the slug as the display name.
        cv.put("name", libelle ?: slug)
        cv.put("position", topLevelPosition)
        cv.put("child_position", childLevelPosition)
        cv.put("slug", slug)
        cv.put("type", "list")
        cv.put("parent_id", parentCategoryId)
        cv.put("download_path", downloadPath)
        cv.put("is_menu", isMenu)
        cv.put("update_timestamp", updateTimestamp)
        cv.put("last_download_timestamp", lastDownloadTimestamp)
        cv.put("country_position", countryPosition)
        cv.put("my_categories_group", myCategoriesGroup)
        cv.put("my_categories_list_position", myCategoriesListPosition)
        cv.put("my_categories_user_position", myCategoriesUserPosition)
        cv.put("last_modified_header", lastModifiedHeader)
        return cv
    }

    /**
     * Example: slug "senegal" gives the id "zone-geographique_senegal".
     */
    val id: String
        get() = "${PREFIX}_$slug"

    /**
     * ArticleCommons.MODIFY_DOWNLOAD_PATH is read on each access. For slug "senegal" it gives
     * "list/tar-country/senegal" when set, otherwise "zone-geographique/senegal". These are the
     * same strings as COUNTRY's tarPrefix and prefix in ListDeepLinkType.
     */
    val downloadPath: String
        get() = if (ArticleCommons.MODIFY_DOWNLOAD_PATH)
            "$MODIFIED_PREFIX/$slug"
        else
            "$PREFIX/$slug"

    companion object {
        private const val PREFIX = "zone-geographique"
        private const val MODIFIED_PREFIX = "list/tar-country"
    }
}
