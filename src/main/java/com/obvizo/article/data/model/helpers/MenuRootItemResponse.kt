/*
 * Builds CategoryTemporary entries from a root menu item, either as a top entry or as a child
 * under a given key. It follows the same id and path rules as JsonMenuCategory, but reads slug
 * with location as a fallback and takes has_children from the response. getChildCategoryTemporary
 * may rewrite type before it builds the entry.
 */
package com.obvizo.article.data.model.helpers

import com.obvizo.article.ArticleCommons

class MenuRootItemResponse(
    private val title: String,
    private val slug: String?,
    private val location: String?,
    private var type: String?,
    val has_children: Boolean
) {

    companion object {
        const val MODIFY_PATH_PREFIX = "list/"
    }

    /**
     * With no children, type "tag", a null slug and location "x", the id is "tag_x".
     */
    private fun getId() : String = when {
        has_children -> getSlugLocation()
        (type == "featured") -> "featured"
        else -> "${type}_${getSlugLocation()}"
    }

    private fun getSlugLocation() : String  =
        slug ?: location ?: ""

    /**
     * Only parents get a menu download path; "app_application" gets none, and the moment type gets
     * the fixed path "moment".
     */
    private fun getTopMenuDownloadPath() : String? = if (has_children) {
        when {
            (getSlugLocation() == "app_application") -> null
            (type == "moment") -> "moment"
            else -> "location/${getSlugLocation()}"
        }
    } else null

    private fun getTopFinalDownloadPath() : String? = when {
        has_children -> null
        ArticleCommons.MODIFY_DOWNLOAD_PATH -> when (type) {
            "featured" -> "${MODIFY_PATH_PREFIX}featured"
            else -> "${MODIFY_PATH_PREFIX}tar-section/${getSlugLocation()}"
        }
        else -> when (type) {
            "featured" -> "featured"
            else -> "$type/${getSlugLocation()}"
        }
    }

    /**
     * Child ids and paths use slug alone with no location fallback, while the entry's slug field
     * falls back to an empty string.
     */
    private fun getChildId(key : String?) : String = when (type) {
        "featured" -> "featured"
        else -> "${key}_$slug"
    }

    private fun getChildFinalDownloadPath(key : String?) : String? {
        return when {
            ArticleCommons.MODIFY_DOWNLOAD_PATH -> when (type) {
                "featured" -> "${MODIFY_PATH_PREFIX}$slug"
                "page" -> null
                else -> "${MODIFY_PATH_PREFIX}${key.getModifiedPathPrefix()}/$slug"
            }
            type == "featured" -> slug
            type == "page" || type == ArticleCommons.COUNTRIES_CATEGORY_TYPE -> null
            else -> "$key/$slug"
        }
    }

    // Prefix used in the modified download path scheme
    private fun String?.getModifiedPathPrefix() = when (this) {
        "tag" -> "tar-tag"
        "zone-geographique" -> "tar-country"
        "thematique" -> "tar-section"
        else -> this
    }

    /**
     * type must be non-null at this point, or the !! throws.
     */
    fun getTopCategoryTemporary() : CategoryTemporary =
        CategoryTemporary(
            getId(),
            title,
            getSlugLocation(),
            type!!,
            getTopFinalDownloadPath(),
            getTopMenuDownloadPath(),
            has_children
        )

    fun getChildCategoryTemporary(key : String?) : CategoryTemporary {
        // These assignments change type on this object, so later calls see the tag or featured
        // value; if neither applies, a null type fails at the !! below.
        if (key == "tag") type = "tag"
        if (slug == "featured" && type == null)
            type = "featured"

        return CategoryTemporary(
            getChildId(key),
            title,
            slug ?: "",
            type!!,
            getChildFinalDownloadPath(key),
            null,
            false
        )
    }
}
