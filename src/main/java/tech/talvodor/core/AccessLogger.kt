package tech.talvodor.core

import android.util.Log
import tech.talvodor.access.AccessConfig

/**
 * Every log method writes only when debug is enabled, under the tag Talvodor/Access.
 */
abstract class AccessLogger(
    val config: AccessConfig?
) {
    // Custom value first, base value as fallback; a value of the wrong type is logged and the base value used
    fun isDebugEnabled(): Boolean {
        // Without a config, debug is off and nothing is logged.
        if (config == null) return false
        return try {
            (config.customData[config.normalizeKey("debug")]
                ?: config.baseData[config.normalizeKey("debug")]) as Boolean
        } catch (e: Exception) {
            config.logger?.logWarning(
                "You cannot set a value of type " +
                    "${config.customData[config.normalizeKey("debug")]?.javaClass}" +
                    " to <debug> key",
                "CONFIG"
            )
            // Throws if the base value is missing or is not a Boolean.
            config.baseData[config.normalizeKey("debug")] as Boolean
        }
    }

    fun logWarning(message: String, prefix: String) {
        if (!isDebugEnabled()) return
        Log.w("Talvodor/Access", "$prefix: $message")
    }

    /**
     * Info and debug use a fixed ACCESS prefix, while warnings and errors take the caller's
     * prefix.
     */
    fun logInfo(message: String) {
        if (!isDebugEnabled()) return
        Log.i("Talvodor/Access", "ACCESS: $message")
    }

    fun logDebug(message: String) {
        if (!isDebugEnabled()) return
        Log.d("Talvodor/Access", "ACCESS: $message")
    }

    fun logError(message: String, prefix: String) {
        if (!isDebugEnabled()) return
        Log.e("Talvodor/Access", "$prefix: $message")
    }
}
