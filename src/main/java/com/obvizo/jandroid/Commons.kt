/*
 * App-wide values: a mutable secure-mode flag and the favourites category name.
 */
package com.obvizo.jandroid

object Commons {

    var IS_SECURE_MODE = true

    val FAVOURITE_CATEGORY_NAME = "Mes favoris"

}
