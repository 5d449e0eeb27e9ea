/*
 * Turns raw image fields into an Image, or into null when either slug is missing.
 */
package com.obvizo.article.data.model.helpers

import com.obvizo.base.data.model.Image

class ImageResponse(
    private val slug_hd : String?,
    private val slug : String?,
    private val square : String?,
    private val legend : String?
) {

    val image: Image? get() {
        // Both slug_hd and slug must be non-empty, while square and legend may stay null.
        return if (slug_hd == null || slug_hd.isEmpty() || slug == null || slug.isEmpty())
            null
        else
            Image(slug_hd, slug, square, legend, null, null)
    }

    /**
     * Only slug_hd and legend are summed into the hash.
     */
    override fun hashCode(): Int {
        var sum = 0

        sum += (slug_hd?.hashCode() ?: 0)
        sum += (legend?.hashCode() ?: 0)

        return sum
    }
}
