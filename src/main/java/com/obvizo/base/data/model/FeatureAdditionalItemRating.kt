/*
 * Holds the two integer settings minLaunch and period of a rating item; equality compares both.
 */
package com.obvizo.base.data.model

class FeatureAdditionalItemRating(
    val minLaunch: Int,
    val period: Int) {

    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is FeatureAdditionalItemRating) {
            false
        } else {
            other.minLaunch == this.minLaunch &&
                    other.period == this.period
        }
    }
}
