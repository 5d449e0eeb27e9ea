package com.obvizo.article.data.model.helpers

/**
 * The older single video field of an article: a Dailymotion slug.
 */
class OldVideoResponse(val slug_provider: String?)
