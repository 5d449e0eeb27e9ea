/*
 * Packs one article's content metadata into an Android Bundle of string values, using keys that
 * match the field names.
 */
package com.obvizo.article.data.model

import android.os.Bundle
import com.obvizo.base.CommonsBase

class ArticleStats(private val authors: String, private val content_format: String, private val content_geozones: String, private val content_series: String, val content_status: String, private val content_tags: String,
                   private val content_title: String, private val content_id: Long?, val content_topics: String, private val content_type: String, private val publish_date: String) {

    fun getBundle(): Bundle {
        val bundle = Bundle()
        // Connection state is read at call time, not at construction. The value is "offline" only
        // when both Wi-Fi and cellular report unavailable.
        bundle.putString("app_connection_state", if(!CommonsBase.isWifiAvailable() && !CommonsBase.isCellularAvailable()) "offline" else "online")
        bundle.putString("authors", authors)
        bundle.putString("content_format", content_format)
        bundle.putString("content_geozones", content_geozones)
        bundle.putString("content_series", content_series)
        bundle.putString("content_status", content_status)
        bundle.putString("content_tags", content_tags)
        bundle.putString("content_title", content_title)
        // A null id leaves the key out entirely, so readers of the bundle find no content_id
        // rather than a placeholder.
        if(content_id != null)
            bundle.putString("content_id", content_id.toString())
        bundle.putString("content_topics", content_topics)
        bundle.putString("content_type", content_type)
        bundle.putString("publish_date", publish_date)

        return bundle
    }
}
