package com.obvizo.article.data.model.enums

/**
 * Kind of a block in an article body, as ArticleResponse cuts the HTML content.
 */
enum class ArticleBodyItemType {
    PARAGRAPH, HEADER, IMAGE, LIRE_AUSSI, LIST, QUOTE, WEBVIEW, YOUTUBE, DAILYMOTION, PLACEHOLDER
}
