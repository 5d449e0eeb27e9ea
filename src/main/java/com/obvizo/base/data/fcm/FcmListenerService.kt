/*
 * Turns incoming Firebase data messages into system notifications and stores refreshed push
 * tokens. onMessageReceived reads title, message, deeplink and image from the data payload. It
 * builds an immutable PendingIntent that opens the main activity with the deeplink, and posts a
 * high-priority notification whose id is the same as the request code. When an image URL is
 * present, the picture is fetched through the shared Picasso instance and replaces the text style.
 * onNewToken writes each new token to private shared preferences.
 */
package com.obvizo.base.data.fcm

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.obvizo.base.CommonsBase
import com.obvizo.base.R
import com.obvizo.base.utils.UtilsBase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException

class FcmListenerService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val title = remoteMessage.data["title"]
        val body = remoteMessage.data["message"]
        val deeplink = remoteMessage.data["deeplink"]
        val imageUrl = remoteMessage.data["image"]

        // Messages without a title or body produce no notification; deeplink and image stay
        // optional.
        if (title.isNullOrEmpty() || body.isNullOrEmpty()) {
            return
        }

        val notificationManager = NotificationManagerCompat.from(this)

        val pushIntent = UtilsBase.createMainActivityIntent(this, deeplink)
        // Request code, also used as notification id, kept non-negative
        var uniquePushRequestCode = (title + "_" + body + "_" + deeplink).hashCode()
        // A negative hash is shifted up by Int.MAX_VALUE, e.g. -5 becomes 2147483642. Identical
        // title, body and deeplink give the same id, so a repeated push replaces the earlier
        // notification instead of stacking.
        uniquePushRequestCode = if (uniquePushRequestCode < 0) uniquePushRequestCode + (Int.MAX_VALUE) else uniquePushRequestCode
        val pushPendingIntent = PendingIntent.getActivity(this, uniquePushRequestCode, pushIntent, PendingIntent.FLAG_IMMUTABLE)

        val channelId = "news_channel_notifications"

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.notification_large))
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(body))
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pushPendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setColor(ContextCompat.getColor(this, R.color.red_ja))

        // Before Oreo, vibration is set on each notification; from Oreo on it comes from the
        // channel.
        if (!UtilsBase.hasOreo())
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)

        imageUrl?.let {
            if (it.isNotEmpty()) {
                // get() downloads on the calling thread; a failed download or unset Picasso leaves
                // bMap null, keeping the bundled large icon and big-text style.
                var bMap = try { CommonsBase.PICASSO?.load(it)?.get() } catch (e: IOException) { null }
                bMap?.let { bitmap ->

                    // Show the downloaded image as large icon and big picture
                    notificationBuilder.setLargeIcon(bitmap)
                    val bigPictureStyle = NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                    bigPictureStyle.setBigContentTitle(title)
                    bigPictureStyle.setSummaryText(body)
                    notificationBuilder.setStyle(bigPictureStyle)
                }

            }
        }

        notificationManager.notify(uniquePushRequestCode, notificationBuilder.build())
    }

    /**
     * Called when the token is updated. Stores it in the device data preferences.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // apply() writes to disk in the background.
        val deviceDataPrefs = getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)
        deviceDataPrefs.edit().putString("com.obvizo.jandroid.device_data.notification_token", token).apply()
    }
}
