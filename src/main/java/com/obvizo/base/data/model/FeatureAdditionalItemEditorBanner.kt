/*
 * Holds the header, title and deep link of an editor banner.
 */
package com.obvizo.base.data.model

class FeatureAdditionalItemEditorBanner(
    val header: String,
    val title: String,
    val deepLink: String) {

    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is FeatureAdditionalItemEditorBanner) {
            false
        } else {
            // Two banners are equal when all three strings match.
            other.header == this.header &&
                    other.title == this.title &&
                    other.deepLink == this.deepLink
        }
    }
}
