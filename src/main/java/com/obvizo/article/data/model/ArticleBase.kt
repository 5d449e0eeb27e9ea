/*
 * Holds one article's summary fields and the per-user read, favourite and scroll state, and turns
 * its publish timestamp into a display label. Equality and hashing use only id, so copies with the
 * same id match in sets and lists whatever their flags or other fields hold.
 */
package com.obvizo.article.data.model

import android.content.Context
import com.obvizo.article.ArticleCommons
import com.obvizo.article.R
import com.obvizo.article.data.model.enums.ArticleStyleType
import com.obvizo.base.data.model.Image
import java.util.Date
import java.util.concurrent.TimeUnit

class ArticleBase(val id: Long, val title: String, val subtitle: String?, val image: Image?, val section: String?, val timestamp: Long, val isRestrictionSign: Boolean, val isOpen: Boolean, val articleStyle: ArticleStyleType, val isVideo: Boolean) {

    /**
     * These flags are not constructor arguments; HpItem sets them from stored id lists before the
     * article is serialised.
     */
    var isRead: Boolean = false
    var isFavourite: Boolean = false
    var scrollReadPosition: Int = 0
    var lastActionTimestamp: Long = 0

    /**
     * Items under 12 hours old show the clock time. Older items use days, which is whole hours
     * divided by 24: 13 hours gives days 0 and the hours-ago text, and 30 hours gives days 1 and
     * the one-day text. A null context past 12 hours yields an empty string.
     */
    fun getFormattedDate(context: Context?) : String {
        val diff = System.currentTimeMillis() - timestamp
        val hours = diff / TimeUnit.HOURS.toMillis(1)
        val days = hours / TimeUnit.DAYS.toHours(1)

        return if (hours < 12) {
            ArticleCommons.HOUR_FORMAT.format(Date(timestamp))
        } else
            context?.let {
                when (days) {
                    0L -> {
                        context.getString(R.string.hp_date_hours_ago, hours)
                    }
                    1L -> {
                        context.getString(R.string.hp_date_day_ago)
                    }
                    else -> {
                        context.getString(R.string.hp_date_days_ago, days)
                    }
                }
            } ?: ""
    }

    fun getNewFormattedDate() = ArticleCommons.DATE_FORMAT.format(Date(timestamp)).lowercase()

    override fun equals(other: Any?): Boolean {
        return if(other is ArticleBase)
            other.id == id
        else
            false
    }

    override fun hashCode(): Int = id.hashCode()
}
