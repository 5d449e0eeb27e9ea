package com.obvizo.article.data.model.helpers

/**
 * One entry of an article's videos: the provider's name and the video's id there.
 */
class VideoResponse(val provider: String?, val id: String?)
