/*
 * Resolves the alternativeWidget config value into a shared Compose state, then after a
 * half-second delay sets the shared loading flag to true. Once that flag is true, later load calls
 * return without changing either state.
 */
package tech.talvodor.core

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import tech.talvodor.access.AccessConfig

class AlternativeWidgetLoader(
    private val config: AccessConfig?,
    private val loading: MutableState<Boolean>,
    private val alternativeWidget: MutableState<String?>
) {
    suspend fun load() {
        if (loading.value) return

        // Custom value first, base value as fallback; a value of the wrong type is logged and the base value used
        alternativeWidget.value = if (config != null) {
            try {
                (config.customData[config.normalizeKey("alternativeWidget")]
                    ?: config.baseData[config.normalizeKey("alternativeWidget")]) as String
            } catch (e: Exception) {
                config.logger?.logWarning(
                    "You cannot set a value of type " +
                        "${config.customData[config.normalizeKey("alternativeWidget")]?.javaClass}" +
                        " to <alternativeWidget> key",
                    "CONFIG"
                )
                config.baseData[config.normalizeKey("alternativeWidget")] as String
            }
        } else {
            // Without a config the widget state is set to null.
            null
        }
        // The flag is raised only after the value is written and 500 ms pass.
        delay(500)
        loading.value = true
    }
}
