/*
 * Shows a loading indicator until the tracker reports that the paywall has loaded, then swaps in
 * inline or full-screen paywall content. LoaderScreen reads the loaderEnabled flag from config,
 * starts observing the tracker once, and passes a dismiss callback down through a composition
 * local. StyledLoader chooses what to draw from that flag, the loaded state and whether the
 * paywall is inline.
 */
package tech.talvodor.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import tech.talvodor.access.AccessStyles

@Composable
fun LoaderScreen(
    tracker: PaywallTracker
) {
    val loadedState: State<Boolean> = tracker.loaded.collectAsState()
    val state: PaywallState = LocalPaywallState.current
    // Options must be present here, or the !! throws.
    val styles: AccessStyles = state.options!!.styles
    val config: ConfigStore? = state.options?.config
    val loaderEnabled: Boolean
    if (config != null) {
        // The custom value wins over the base one; a non-Boolean value, or none at all, makes the
        // cast throw and routes to the catch.
        loaderEnabled = try {
            (config.customData[config.normalizeKey("loaderEnabled")]
                ?: config.baseData[config.normalizeKey("loaderEnabled")]) as Boolean
        } catch (e: Exception) {
            val logger = config.logger
            if (logger != null) {
                logger.error(
                    "You cannot set a value of type " +
                        config.customData[config.normalizeKey("loaderEnabled")]?.javaClass +
                        " to <loaderEnabled> key",
                    "CONFIG"
                )
            }
            // The fallback cast has no guard, so a missing or non-Boolean base value throws out of
            // the composable.
            config.baseData[config.normalizeKey("loaderEnabled")] as Boolean
        }
    } else {
        // Without config, the loader is always enabled.
        loaderEnabled = true
    }

    // The lambda is rebuilt each time the loaded flag changes.
    val onDismiss: () -> Unit = remember(loadedState.value) { { DismissLoader(state) } }
    // The Unit key runs this once for each entry into composition.
    LaunchedEffect(Unit) {
        ObserveTracker(tracker)
    }
    CompositionLocalProvider(LocalDismissCallback provides DismissCallback(onDismiss)) {
        StyledLoader(loaderEnabled, loadedState, styles, state)
    }
}

fun DismissLoader(
    state: PaywallState
) {
    state.afterDismiss.invoke()
}

@Composable
fun StyledLoader(
    loaderEnabled: Boolean,
    loaded: State<Boolean>,
    styles: AccessStyles,
    state: PaywallState
) {
    // With the loader disabled, content appears at once, even before loading finishes.
    if (loaderEnabled && !loaded.value) {
        LoadingIndicator(
            fullScreen = !state.isInline,
            color = parseCssColor(styles.get("skinColor") as String?)
        )
    } else if (state.isInline) {
        EmbeddedPaywallContent()
    } else {
        PaywallContent()
    }
}
