/*
 * Describes one block of an article body: a type plus optional fields, each null unless given.
 */
package com.obvizo.article.data.model

import com.obvizo.article.data.model.enums.ArticleBodyItemType
import com.obvizo.base.data.model.Image

class ArticleBodyItem(val type: ArticleBodyItemType, val text: String? = null, val image: Image? = null, val url: String? = null,
                      val data: String? = null, val level: Int? = null, val listItems: List<String>? = null)
