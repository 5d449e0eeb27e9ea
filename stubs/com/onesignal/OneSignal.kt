// Stand-in for the OneSignal SDK's entry (v4 calls): the device is never registered, so there is
// no device state; triggers and tags are kept in memory; the permission prompt shows nothing.
package com.onesignal

import java.util.concurrent.ConcurrentHashMap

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
}
