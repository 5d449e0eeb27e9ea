/*
 * Describes an extra item placed at a position, carrying an editor banner or rating depending on
 * its type.
 */
package com.obvizo.base.data.model

import com.obvizo.base.data.model.enums.FeatureAdditionalItemType

class FeatureAdditionalItem(
        val position: Int,
        val type: FeatureAdditionalItemType,
        val editorBanner: FeatureAdditionalItemEditorBanner? = null,
        val rating: FeatureAdditionalItemRating? = null
) {

    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is FeatureAdditionalItem) {
            false
        } else {
            // Equality checks all four fields, comparing banner and rating through their own
            // value-based equals.
            other.position == this.position &&
                    other.type == this.type &&
                    other.editorBanner == this.editorBanner &&
                    other.rating == this.rating
        }
    }
}
