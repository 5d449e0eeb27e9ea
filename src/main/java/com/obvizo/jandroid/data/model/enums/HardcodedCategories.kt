/*
 * Lists the categories every install starts with and turns each into a ContentValues row for the
 * category table. Top-level menu entries use positions 1 to 6, while SETTINGS and HELP sit under
 * app_application by parent_id, with child_position 1 and 2. The last four entries have is_menu 0
 * and is_not_removable true. The database helper inserts values() in this order, so rows are
 * seeded in the order declared.
 */
package com.obvizo.jandroid.data.model.enums

import android.content.ContentValues

import com.obvizo.article.ArticleCommons
import com.obvizo.jandroid.Commons

enum class HardcodedCategories(
    private val id: String,
    private val categoryName: String,
    private val position: Int,
    private val childPosition: Int,
    private val hasChildren: Boolean,
    private val type: String,
    private val slug: String,
    private val downloadPath: String?,
    private val parentId: String?,
    private val isNotRemovable: Boolean,
    private val isMenu: Int
) {
    /**
     * FEATURED and ECONOMY carry a download_path, while the four entries with has_children true
     * have none.
     */
    FEATURED(
        "featured",
        "À la une",
        1,
        0,
        false,
        "featured",
        "featured",
        "featured",
        null,
        false,
        1
    ),
    ECONOMY(
        ArticleCommons.ECONOMY_CATEGORY_ID,
        "Économie",
        2,
        0,
        false,
        "thematique",
        "economie",
        "thematique/economie",
        null,
        false,
        1
    ),
    GEO(
        "app_zone_geographique",
        "Pays",
        3,
        0,
        true,
        "navigation",
        "app_zone_geographique",
        null,
        null,
        false,
        1
    ),
    MOMENT(
        "moment",
        "En ce moment",
        4,
        0,
        true,
        "moment",
        "moment",
        null,
        null,
        false,
        1
    ),
    THEMATICS(
        "app_thematique",
        "Rubriques",
        5,
        0,
        true,
        "navigation",
        "app_thematique",
        null,
        null,
        false,
        1
    ),
    APPLICATION(
        "app_application",
        "Votre application",
        6,
        0,
        true,
        "navigation",
        "app_application",
        null,
        null,
        false,
        1
    ),
    /**
     * Position 0 with parent_id app_application places this under APPLICATION as its first child;
     * HELP follows with child_position 2.
     */
    SETTINGS(
        "app_app",
        "Paramètres",
        0,
        1,
        false,
        "page",
        "app",
        null,
        "app_application",
        true,
        1
    ),
    HELP(
        "app_support",
        "Aide",
        0,
        2,
        false,
        "page",
        "support",
        null,
        "app_application",
        true,
        1
    ),
    /**
     * The name comes from Commons, so the upgrade that renames the favourite row writes the same
     * text a fresh install inserts.
     */
    FAVOURITE(
        "favourite",
        Commons.FAVOURITE_CATEGORY_NAME,
        0,
        0,
        false,
        "",
        "",
        null,
        null,
        true,
        0
    ),
    LAST_READ_ARTICLES(
        "last_read_articles",
        "Last Read Articles",
        0,
        0,
        false,
        "",
        "",
        null,
        null,
        true,
        0
    ),
    /**
     * Unlike LAST_READ_ARTICLES, this entry and MOST_READ_ARTICLES have a download_path.
     */
    LAST_ARTICLES(
        "last_articles",
        "Last Articles",
        0,
        0,
        false,
        "",
        "",
        "last-articles",
        null,
        true,
        0
    ),
    MOST_READ_ARTICLES(
        "most_read",
        "Most Read",
        0,
        0,
        false,
        "",
        "",
        "most-read",
        null,
        true,
        0
    );

    /**
     * Builds a fresh ContentValues on each read, with keys matching the category columns; a null
     * download_path or parent_id is stored as SQL NULL.
     */
    val contentValues: ContentValues
        get() {
            val contentValues = ContentValues()
            contentValues.put("_id", id)
            contentValues.put("name", categoryName)
            contentValues.put("position", position)
            contentValues.put("child_position", childPosition)
            contentValues.put("has_children", hasChildren)
            contentValues.put("type", type)
            contentValues.put("slug", slug)
            contentValues.put("download_path", downloadPath)
            contentValues.put("parent_id", parentId)
            contentValues.put("is_menu", isMenu)
            contentValues.put("is_not_removable", isNotRemovable)
            return contentValues
        }
}
