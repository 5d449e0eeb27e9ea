/*
 * Holds one category the user chose, with its position and a time.
 */
package com.obvizo.base.data.model.helpers

data class MyCategorySelected(
    val slug: String,
    val order: Int,
    val timestamp: Long,
)
