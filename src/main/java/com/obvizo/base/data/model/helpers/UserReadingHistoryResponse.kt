/*
 * Reads a server reading-history entry and turns it into a ReadingHistoryItem only when the entry
 * passes the checks below; otherwise readingHistoryItem is null.
 */
package com.obvizo.base.data.model.helpers

import com.obvizo.base.CommonsBase
import com.obvizo.base.utils.UtilsBase

internal class UserReadingHistoryResponse(val id: Long, val lastReadDate: String?, val progress: UserReadingHistoryProgressResponse?) {
    internal inner class UserReadingHistoryProgressResponse(val full: Int, val `public`: Int) {
        /**
         * The higher of the two counts is used, so full 40 and public 75 give 75.
         */
        val progress: Int
            get() = Math.max(full, `public`)
    }

    val readingHistoryItem: ReadingHistoryItem?
        get() {
            // A missing progress becomes -1, which fails the 1..100 range check.
            val i = progress?.progress ?: -1
            if (id > 0 && lastReadDate != null && 0 < lastReadDate!!.length && 0 < i && i <= 100) {
                var time = 0L
                try {
                    time = CommonsBase.SERVER_SELECTED_COUNTRIES_TIME_FORMAT.parse(lastReadDate).time
                } catch (e: Exception) {
                    UtilsBase.handleException(e)
                }
                // If the date cannot be parsed, time stays 0 and the entry is dropped.
                if (0 < time) {
                    return ReadingHistoryItem(id, i, time)
                }
            }
            return null
        }

}
