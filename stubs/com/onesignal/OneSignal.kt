// Stand-in for the OneSignal SDK's entry (v4 calls): the device is never registered, so there is
// no device state; triggers and tags are kept in memory; the permission prompt shows nothing. A
// received push is handed to the app's extension named in the manifest, and shown no further.
package com.onesignal

import android.content.Context
import android.content.pm.PackageManager
import java.util.concurrent.ConcurrentHashMap
import tech.talvodor.core.NotificationHost
import tech.talvodor.core.NotificationPayload
import tech.talvodor.core.NotificationReceiver

object OneSignal {
    @JvmField
    val triggers: MutableMap<String, Any> = ConcurrentHashMap()

    @JvmField
    val tags: MutableMap<String, String> = ConcurrentHashMap()

    @JvmStatic
    fun getDeviceState(): OSDeviceState? = null

    // Kotlin callers also read it as a property.
    val deviceState: OSDeviceState?
        @JvmName("deviceStateProperty") get() = getDeviceState()

    @JvmStatic
    fun addTrigger(key: String, value: Any) {
        triggers[key] = value
    }

    @JvmStatic
    fun promptForPushNotifications() {
    }

    @JvmStatic
    fun sendTag(key: String, value: String?) {
        if (value == null) {
            tags.remove(key)
        } else {
            tags[key] = value
        }
    }

    // A push received, as the SDK's messaging receiver gets it: the extension that the manifest's
    // com.onesignal.NotificationServiceExtension meta-data names is handed it.
    @JvmStatic
    fun receiveNotification(context: Context, notification: NotificationPayload) {
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        val extension = metaData?.getString("com.onesignal.NotificationServiceExtension") ?: return
        val receiver = Class.forName(extension).getDeclaredConstructor().newInstance() as NotificationReceiver
        receiver.onNotificationReceived(object : NotificationHost {
            override fun getContext(): Context = context

            override fun getNotification(): NotificationPayload = notification

            override fun preventDefault() {
            }

            override fun preventDefault(value: Boolean) {
            }
        })
    }
}
