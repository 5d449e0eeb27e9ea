package com.obvizo.article.data.model.helpers

/**
 * The article's closing block; only its public part is read.
 */
class ContentBottomResponse(val `public`: String?)
