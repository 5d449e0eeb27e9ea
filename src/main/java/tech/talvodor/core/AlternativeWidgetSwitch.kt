/*
 * Fills the alternative widget state from the config, waits half a second and then marks the
 * widget unlocked. The unlocked flag guards the whole step, so once it is true, later calls do
 * nothing.
 */
package tech.talvodor.core

import androidx.compose.runtime.MutableState
import tech.talvodor.access.AccessConfig
import kotlinx.coroutines.delay

class AlternativeWidgetSwitch(
    private val config: AccessConfig?,
    private val unlocked: MutableState<Boolean>,
    private val alternativeWidgetState: MutableState<String?>
) {
    suspend fun run() {
        if (!unlocked.value) {
            // A custom value of the wrong type is logged and the base value is used instead
            alternativeWidgetState.value = config?.let {
                try {
                    (it.customData[it.normalizeKey("alternativeWidget")]
                        ?: it.baseData[it.normalizeKey("alternativeWidget")]) as String
                } catch (e: Exception) {
                    it.logger?.logWarning(
                        prefix = "CONFIG",
                        message = "You cannot set a value of type ${it.customData[it.normalizeKey("alternativeWidget")]?.javaClass} to <alternativeWidget> key"
                    )
                    it.baseData[it.normalizeKey("alternativeWidget")] as String
                }
            }
            delay(500)
            // This is set only after the delay, so anyone reading the flag finds the state already
            // filled.
            unlocked.value = true
        }
    }
}
