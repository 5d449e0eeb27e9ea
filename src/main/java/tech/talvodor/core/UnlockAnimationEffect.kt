/*
 * Suspends for the configured unlock animation time and then calls onFinished, only when the
 * unlock state is true; otherwise it returns at once.
 */
package tech.talvodor.core

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun unlockAnimationEffect(
    unlockState: MutableState<Boolean>,
    configHolder: Page,
    onFinished: () -> Unit
) {
    if (unlockState.value) {
        val config = configHolder.config
        // A custom value wins; a missing or mistyped one falls back to the base config
        val delayMs: Int = try {
            (config.customData[config.normalizeKey("unlockAnimationTime")]
                ?: config.baseData[config.normalizeKey("unlockAnimationTime")]) as Int
        } catch (e: Exception) {
            // The log names the custom value's class, then the base value is read instead.
            config.logger?.error(
                "CONFIG",
                "You cannot set a value of type " +
                    "${config.customData[config.normalizeKey("unlockAnimationTime")]?.javaClass}" +
                    " to <unlockAnimationTime> key"
            )
            config.baseData[config.normalizeKey("unlockAnimationTime")] as Int
        }

        // With 500 stored, the coroutine suspends 500 ms before onFinished runs.
        delay(delayMs.toLong())
        onFinished()
    }
}
