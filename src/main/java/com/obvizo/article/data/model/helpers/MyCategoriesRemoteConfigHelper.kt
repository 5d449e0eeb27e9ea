/*
 * Maps the category sections from remote config to database rows. Each SectionItemHelper looks up
 * its type in ArticleCommons.WS_AND_DATABASE_DATA by the first column. It takes the second column
 * as the stored type and the third as the prefix for both the id and the download path, then
 * writes these with its title and slug into ContentValues.
 */
package com.obvizo.article.data.model.helpers

import android.content.ContentValues

import com.obvizo.article.ArticleCommons

class MyCategoriesRemoteConfigHelper(
    val section_title : String?,
    val section_type : Int?,
    val selection_items : List<SectionItemHelper>?
) {
    inner class SectionItemHelper(
        val title : String?,
        val type : String?,
        val slug : String?
    ) {

        /**
         * An empty or unknown type gives a null database type.
         */
        private fun getDatabaseType() = when {
            (type.isNullOrEmpty()) -> null
            else -> ArticleCommons.WS_AND_DATABASE_DATA.firstOrNull { it[0] == type }?.get(1)
        }

        /**
         * Needs slug, type and title; the slug "featured" skips the lookup, and otherwise prefix
         * "tag" with slug "x" gives "tag_x".
         */
        fun getId() = when {
            (slug.isNullOrEmpty() || type.isNullOrEmpty() || title.isNullOrEmpty()) -> null
            (slug == "featured") -> "featured"
            else -> ArticleCommons.WS_AND_DATABASE_DATA.firstOrNull { it[0] == type }?.get(2)?.let { "${it}_$slug" }
        }

        /**
         * Uses the same lookup joined with a slash, giving "tag/x", and does not require a title.
         */
        private fun getDownloadPath() = when {
            (slug.isNullOrEmpty() || type.isNullOrEmpty()) -> null
            else -> ArticleCommons.WS_AND_DATABASE_DATA.firstOrNull { it[0] == type }?.get(2)?.let { "$it/$slug" }
        }

        /**
         * Fills one row keyed by column name; a null id, type or path is put as a null value, and
         * timestamp is stored as update_timestamp.
         */
        fun getContentValues(
            is_menu : Int,
            last_download_timestamp : Long,
            top_level_position : Int,
            child_level_position : Int,
            countries_position : Int,
            my_categories_user_position : Int,
            parentCategoryId: String?,
            last_modified_header : String?,
            my_categories_list_position : Int,
            my_categories_group : Int,
            timestamp : Long
        ) = ContentValues().apply {
            put("_id", getId())
            put("name", title)
            put("position", top_level_position)
            put("child_position", child_level_position)
            put("slug", slug)
            put("type", getDatabaseType())
            put("parent_id", parentCategoryId)
            put("download_path", getDownloadPath())
            put("is_menu", is_menu)
            put("update_timestamp", timestamp)
            put("last_download_timestamp", last_download_timestamp)
            put("country_position", countries_position)
            put("my_categories_group", my_categories_group)
            put("my_categories_list_position", my_categories_list_position)
            put("my_categories_user_position", my_categories_user_position)
            put("last_modified_header", last_modified_header)
        }
    }
}
