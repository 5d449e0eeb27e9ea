/*
 * Holds the optional extras that a home list row may carry: a magazine, an editor banner, an ad
 * index or a MyCategory.
 */
package com.obvizo.article.data.model

import com.obvizo.base.data.model.FeatureAdditionalItemEditorBanner
import com.obvizo.base.data.model.MagazineData

class OtherHpItemData(
    val magazineData: MagazineData? = null,
    val editorBanner: FeatureAdditionalItemEditorBanner? = null,
    val adIndex: Int?=null,
    val myCategory: MyCategory?=null
)
