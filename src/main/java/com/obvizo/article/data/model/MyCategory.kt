/*
 * A category the user has chosen, with its user-set position and add time. Equality compares only
 * id, and getMyCategorySelected copies slug, position and add time into the selection helper.
 */
package com.obvizo.article.data.model

import com.obvizo.base.CommonsBase
import com.obvizo.base.data.model.helpers.MyCategorySelected

class MyCategory(val id: String, val name: String, var myCategoriesUserPosition: Int, val categoryListPosition: Int, val downloadPath: String, val slug: String, var addTimestamp: Long) {

    override fun equals(other: Any?): Boolean {
        return if(other is MyCategory)
            other.id == id
         else
            false
    }

    fun getMyCategorySelected() : MyCategorySelected {
        return MyCategorySelected(slug, myCategoriesUserPosition, addTimestamp)
    }

    fun getCountryFlagUrl(): String {
        return CommonsBase.configuration.flagsBaseUrl + slug + ".png"
    }
}
