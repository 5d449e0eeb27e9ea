/*
 * Stores a received push notification as a database row, rebuilds it from one, and formats its
 * time for a history list. Equality compares only deeplink, so notifications with different ids
 * but the same link count as equal.
 */
package com.obvizo.article.data.model

import android.content.ContentValues
import android.database.Cursor
import com.obvizo.base.CommonsBase
import com.obvizo.base.utils.UtilsBase

class OneSignalNotificationData(val notificationId: String, val title: String?, val body: String?, val deeplink: String, val imageUrl: String?, val timestamp: Long) {
    override fun equals(other: Any?): Boolean {
        if(other is OneSignalNotificationData) {
            return other.deeplink == deeplink
        } else
            return false

    }

    fun getContentValues(): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("notification_id", notificationId)
        contentValues.put("title", title)
        contentValues.put("body", body)
        contentValues.put("deeplink", deeplink)
        contentValues.put("image_url", imageUrl)
        contentValues.put("timestamp", timestamp)

        return contentValues
    }

    /**
     * Timestamps after the start of the current day show the hour format; earlier ones show the
     * date format.
     */
    fun getNiceDate(): String = if(timestamp > UtilsBase.getTimeMillisOfStartDay(System.currentTimeMillis(), 0)) CommonsBase.NOTIFICATION_HISTORY_HOUR_FORMAT.format(timestamp) else CommonsBase.NOTIFICATION_HISTORY_DATE_FORMAT.format(
            timestamp
    )

    companion object {
        // Rows lacking notification_id, deeplink or timestamp give null, so the non-null
        // assertions below cannot fail. Title, body and image_url may stay null. A non-numeric
        // timestamp throws NumberFormatException.
        fun newInstance(cursor: Cursor): OneSignalNotificationData? {
            val map = UtilsBase.getHashtable(cursor)

            if(map["notification_id"] != null && map["deeplink"] != null && map["timestamp"] != null) {
                val notificationId = map["notification_id"]!!
                val title = map["title"]
                val body = map["body"]
                val deeplink = map["deeplink"]!!
                val imageUrl = map["image_url"]
                val timestamp = map["timestamp"]?.toLong() ?: 0L
                return OneSignalNotificationData(notificationId, title, body, deeplink, imageUrl, timestamp)
            }

            return null
        }
    }
}
