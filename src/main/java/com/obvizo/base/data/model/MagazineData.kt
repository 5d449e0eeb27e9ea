/*
 * Pairs a title with an optional image.
 */
package com.obvizo.base.data.model

class MagazineData(
    val imageData: Image?,
    val title: String
) {

    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is MagazineData) {
            false
        } else {
            // Images compare only by HD URL, so two missing images count as equal.
            imageData?.urlHd == other.imageData?.urlHd && other.title == this.title
        }
    }
}
