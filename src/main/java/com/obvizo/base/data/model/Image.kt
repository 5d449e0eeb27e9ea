/*
 * Describes an image by its URLs, an editable legend and an optional pixel size.
 */
package com.obvizo.base.data.model

class Image(
    val urlHd: String,
    val url: String,
    val squareUrl: String?,
    var legend: String?,
    val width: Int?,
    val height: Int?
) {

    fun getRatio(): Float? {
        // Width over height, e.g. 1600x900 gives about 1.78; null when either is missing or not
        // positive, avoiding division by zero.
        if (width != null && height != null && width > 0 && height > 0)
            return width / height.toFloat()
        return null
    }
}
