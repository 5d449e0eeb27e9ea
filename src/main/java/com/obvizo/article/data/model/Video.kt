/*
 * Builds a video's player URL from its id and provider; only VIMEO gets an autoplay URL, and every
 * other provider gets an empty one.
 */
package com.obvizo.article.data.model

import com.obvizo.article.data.model.enums.VideoProvider

class Video(val id: String, val provider: VideoProvider) {

    val videoUrl: String
        get() =
            when (provider) {
                VideoProvider.VIMEO -> "https://player.vimeo.com/video/$id?autoplay=1"
                else -> ""
            }
}
