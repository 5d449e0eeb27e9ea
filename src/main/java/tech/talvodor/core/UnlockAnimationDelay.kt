/*
 * After the unlock animation time read from the page's data store, tells the callback the
 * animation finished. This only happens if the view was visible when the call began.
 */
package tech.talvodor.core

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class UnlockAnimationDelay(
    private val config: Page,
    private val callback: UnlockCallback,
    private val visible: MutableState<Boolean>
) {
    suspend fun run() {
        // Visibility is checked only here, so the callback still runs if it turns false during the
        // wait.
        if (visible.value) {
            val dataStore = config.dataStore
            // A custom value of the wrong type is logged and the base value is used instead
            val unlockAnimationTime = try {
                (dataStore.customData[dataStore.normalizeKey("unlockAnimationTime")]
                    ?: dataStore.baseData[dataStore.normalizeKey("unlockAnimationTime")]) as Int
            } catch (e: Exception) {
                dataStore.logger?.warn(
                    "CONFIG",
                    "You cannot set a value of type ${dataStore.customData[dataStore.normalizeKey("unlockAnimationTime")]?.javaClass} to <unlockAnimationTime> key"
                )
                dataStore.baseData[dataStore.normalizeKey("unlockAnimationTime")] as Int
            }
            // The stored number counts as milliseconds. Zero or a negative value resumes at once.
            delay(unlockAnimationTime.toLong())
            callback.onFinished()
        }
    }
}
