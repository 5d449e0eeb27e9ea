/*
 * Wraps Android framework calls for picture-in-picture, broadcast receivers, remote actions and
 * notification channels in plain functions that either build the framework object or forward the
 * call to the given VideoPiPActivity.
 */
package com.obvizo.base.utils

import android.app.NotificationChannel
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon

import com.obvizo.article.ui.activities.VideoPiPActivity

internal object ExternalSyntheticApiModelOutline0 {
    fun noOp() {
    }

    fun createPictureInPictureParamsBuilder(): PictureInPictureParams.Builder {
        return PictureInPictureParams.Builder()
    }

    /**
     * Returns the sticky broadcast that currently matches the filter, or null if there is none;
     * the flags are passed to the platform unchanged.
     */
    fun registerReceiver(activity: VideoPiPActivity, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int): Intent? {
        return activity.registerReceiver(receiver, filter, flags)
    }

    fun setPictureInPictureParams(
        activity: VideoPiPActivity,
        arg: PictureInPictureParams,
    ) {
        activity.setPictureInPictureParams(arg)
    }

    /**
     * Any parameters set earlier through setPictureInPictureParams still apply here, so set them
     * before calling this.
     */
    fun enterPictureInPictureMode(activity: VideoPiPActivity) {
        activity.enterPictureInPictureMode()
    }

    fun createRemoteAction(icon: Icon, title: CharSequence, contentDescription: CharSequence, intent: PendingIntent): RemoteAction {
        return RemoteAction(icon, title, contentDescription, intent)
    }

    /**
     * The importance is expected to be one of the NotificationManager importance constants.
     */
    fun createNotificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }
}
