/*
 * Wraps the article stats that Gson reads from one named object of an analytics response, and
 * either level may be null.
 */
package com.obvizo.article.data.model.helpers

import com.obvizo.article.data.model.ArticleStats
import com.google.gson.annotations.SerializedName

class ArticleAnalyticsResponse(@SerializedName("jeuneafrique-app") val innerArticleAnalyticsResponse: InnerArticleAnalyticsResponse?) {

    inner class InnerArticleAnalyticsResponse(val event_parameters_content: ArticleStats?)
}
