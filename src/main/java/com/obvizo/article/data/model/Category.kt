/*
 * Represents a category row read from a database cursor, holds a mutable list for nested child
 * categories, and builds a flag image URL from its slug.
 */
package com.obvizo.article.data.model

import android.database.Cursor
import com.obvizo.base.CommonsBase
import com.obvizo.base.utils.UtilsBase

class Category(val id: String, val name: String?, val position: Int, val childPosition: Int, val hasChildren: Boolean, val slug: String, val type: String?, val parentId: String?) {
    val subCategories = ArrayList<Category>()

    fun getCountryFlagUrl(): String {
        return CommonsBase.configuration.flagsBaseUrl + slug + ".png"
    }

    companion object {
        /**
         * Missing columns fall back to defaults: an empty id and slug, and zero positions.
         * has_children is true only when the stored value parses to exactly 1. A non-numeric
         * position throws NumberFormatException.
         */
        fun newInstance(cursor: Cursor): Category {
            val map = UtilsBase.getHashtable(cursor)
            val id =map["_id"] ?: ""
            val name = map["name"]
            val position = map["position"]?.toInt() ?: 0
            val childPosition = map["child_position"]?.toInt() ?: 0
            val hasChildren = map["has_children"]?.toInt() == 1
            val slug = map["slug"] ?: ""
            val type = map["type"]
            val parentId = map["parent_id"]

            return Category(id, name, position, childPosition, hasChildren, slug, type, parentId)
        }
    }
}
