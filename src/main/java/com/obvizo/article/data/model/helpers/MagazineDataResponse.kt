/*
 * Turns a raw magazine response into MagazineData, returning null unless both image fields and the
 * title are non-empty.
 */
package com.obvizo.article.data.model.helpers

import com.obvizo.base.data.model.Image
import com.obvizo.base.data.model.MagazineData

class MagazineDataResponse(
    private val image_small: String?,
    private val image_small_hd: String?,
    private val title: String?
) {
    fun getMagazine() : MagazineData? {
        if (
                image_small_hd == null || image_small_hd.isEmpty()
                || image_small == null || image_small.isEmpty()
                || title == null || title.isEmpty()
        )
            return null

        // The HD image is passed first and the small one second, the same order ImageResponse uses
        // for slug_hd and slug.
        val image = Image(image_small_hd, image_small, null, null, null, null)
        return MagazineData(image, title)
    }
}
