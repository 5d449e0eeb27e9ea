/*
 * Flattens a nested menu of categories into one list of CategoryTemporary entries, where each top
 * category is followed by its children. getTemporaryCategories first renames the topic type in
 * place. It then builds each top entry and derives a download prefix from that entry's
 * slugLocation. Each child is built with that prefix and linked to the parent id. Ids and download
 * paths depend on type, slug, whether children exist and the ArticleCommons.MODIFY_DOWNLOAD_PATH
 * flag, and building a child can overwrite its type on the parsed object.
 */
package com.obvizo.article.data.model.helpers

import com.obvizo.article.ArticleCommons

class JsonMenuCategory(
    val title : String,
    var type : String,
    val slug : String,
    val children: List<JsonMenuCategory>?
) {

    companion object {
        val TOPIC_ORIGINAL_NAME = "thematique"
        val TOPIC_NEW_NAME = "topic"

        /**
         * Only top-level entries are formatted, so a child keeps a "topic" type as it was parsed.
         */
        private fun format(categories: List<JsonMenuCategory>?) {
            categories?.let {
                for (category in categories) {
                    category?.format()
                }
            }
        }

        fun getTemporaryCategories(categories: List<JsonMenuCategory>?) : List<CategoryTemporary> {

            // This must run before any entry is built, because getId and the download paths read
            // type.
            format(categories)

            val allCategories = mutableListOf<CategoryTemporary>()

            // Positions only count the categories that were actually added
            var topIndex = 1

            categories?.forEach { jsonMenuCategory ->

                jsonMenuCategory?.getTopCategoryTemporary()?.apply topCategory@{

                    // With three top entries, they get positions 1, 2 and 3, and the child counter
                    // restarts at 1 under each of them.
                    topLevelPosition = topIndex++
                    downloadPrefix = if (slugLocation != "moment") {
                        // The slugLocation "app_application" becomes the prefix "application", and
                        // "moment" becomes "tag", which later turns every child into a tag.
                        slugLocation.replace("app_", "")
                    } else {
                        "tag"
                    }
                    allCategories.add(this)

                    var childIndex = 1

                    jsonMenuCategory.children?.forEach { jsonChild ->

                        jsonChild.getChildCategoryTemporary(downloadPrefix).apply {
                            when {
                                // If an equal entry is already listed, the new one is not added,
                                // and every listed entry with the same id is moved under this
                                // parent instead; both branches take the next value from the same
                                // child counter.
                                allCategories.contains(this) -> allCategories.filter { it.id == id }.forEach {
                                    it.childLevelPosition = childIndex++
                                    it.parentCategoryId = this@topCategory.id
                                }
                                else -> {
                                    childLevelPosition = childIndex++
                                    parentCategoryId = this@topCategory.id
                                    allCategories.add(this)
                                }
                            }
                        }
                    }
                }
            }

            return allCategories
        }
    }

    fun format() {
        this.type = if (type == TOPIC_NEW_NAME) TOPIC_ORIGINAL_NAME else type
    }

    /**
     * A parent uses its bare slug, while a leaf gets a fixed id for featured or bookmark, or else
     * type and slug joined, so type "tag" with slug "x" gives "tag_x".
     */
    private fun getId() : String {
        return when {
            !children.isNullOrEmpty() -> slug
            type == "featured" -> "featured"
            type == "bookmark" -> "favourite"
            else -> "${type}_$slug"
        }
    }

    /**
     * Parents and the "bookmark" slug get no path; with the flag on, a non-featured leaf with slug
     * "x" gets "list/tar-section/x", and otherwise "type/x".
     */
    private fun getTopFinalDownloadPath() : String? = when {
        !children.isNullOrEmpty() || slug == "bookmark" -> null
        ArticleCommons.MODIFY_DOWNLOAD_PATH -> when (type) {
            "featured" -> "list/featured"
            else -> "list/tar-section/$slug"
        }
        else -> when (type) {
            "featured" -> "featured"
            else -> "$type/$slug"
        }
    }

    /**
     * The "application" prefix is shortened to "app", so slug "x" gives "app_x"; any other prefix
     * is joined as prefix_slug.
     */
    private fun getChildId(downloadPrefix : String?) : String = when (type) {
        "featured" -> "featured"
        else -> {
            if (downloadPrefix == "application")
                "app_$slug"
            else
                "${downloadPrefix}_$slug"
        }
    }

    /**
     * With the flag on, the prefix is mapped through getModifiedPathPrefix, so prefix "tag" and
     * slug "x" give "list/tar-tag/x"; with it off, featured uses the bare slug, and page or the
     * countries type get no path.
     */
    private fun getChildFinalDownloadPath(downloadPrefix : String?) : String? {
        return when {
            ArticleCommons.MODIFY_DOWNLOAD_PATH -> when (type) {
                "featured" -> "list/$slug"
                "page" -> null
                else -> "list/${downloadPrefix.getModifiedPathPrefix()}/$slug"
            }
            type == "featured" -> slug
            type == "page" || type == ArticleCommons.COUNTRIES_CATEGORY_TYPE -> null
            else -> "$downloadPrefix/$slug"
        }
    }

    // Prefix used in the modified download path scheme
    private fun String?.getModifiedPathPrefix() = when (this) {
        "tag" -> "tar-tag"
        "zone_geographique", "zone-geographique" -> "tar-country"
        // This matches the renamed topic type; any other prefix, null included, is returned
        // unchanged.
        TOPIC_ORIGINAL_NAME -> "tar-section"
        else -> this
    }

    /**
     * Positions and the download prefix are filled in afterwards by getTemporaryCategories, which
     * reads slugLocation from this result.
     */
    fun getTopCategoryTemporary(): CategoryTemporary =
        CategoryTemporary(
            getId(),
            title,
            slug,
            type,
            getTopFinalDownloadPath(),
            null,
            (!children.isNullOrEmpty())
        )

    fun getChildCategoryTemporary(downloadPrefix: String?): CategoryTemporary {
        // The type is rewritten before the id and paths are built, and the new value stays on this
        // parsed object.
        if (downloadPrefix == "tag") this.type = "tag"
        if (slug == "featured" && type == null) this.type = "featured"

        return CategoryTemporary(
            getChildId(downloadPrefix),
            title,
            slug ?: "",
            type,
            getChildFinalDownloadPath(downloadPrefix),
            null,
            false
        )
    }
}
