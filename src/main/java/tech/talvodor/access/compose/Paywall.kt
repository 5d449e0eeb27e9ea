/*
 * Renders a paywall from the Access published by the enclosing provider. The effect waits for the
 * provider's instance. It applies this paywall's maps as overrides through configureFactory and
 * hooks the lock and release callbacks onto the instance that call returns. Nothing renders while
 * that instance is null.
 */
package tech.talvodor.access.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import tech.talvodor.access.Access
import tech.talvodor.access.LockEvent
import tech.talvodor.access.PaywallMode
import tech.talvodor.access.WidgetEvent
import tech.talvodor.access.onLock
import tech.talvodor.access.onRelease

@Composable
fun Paywall(
  modifier: Modifier = Modifier,
  appId: String? = null,
  paywallKey: String = "premium",
  mode: PaywallMode = PaywallMode.SNIPPET,
  config: Map<String, Any?> = mapOf(),
  texts: Map<String, String> = mapOf(),
  styles: Map<String, Any?> = mapOf(),
  variables: Map<String, Any?> = mapOf(),
  onLock: (() -> Unit)? = null,
  onRelease: (() -> Unit)? = null,
) {
  val local = localAccess.current
  val access = remember { mutableStateOf<Access?>(null) }

  fun markReleased(event: WidgetEvent) {
    // The release is keyed by appId, or by "all" when appId is null.
    local.released[appId ?: "all"] = true
    onRelease?.invoke()
  }

  fun handleLock(event: LockEvent) {
    onLock?.invoke()
  }

  // The effect is keyed only on the provider's instance, so changes to the map parameters alone do
  // not rerun it.
  DisposableEffect(local.access) {
    access.value = local.configureFactory(config, texts, styles, variables)
    access.value?.onLock(handler = ::handleLock)
    access.value?.onRelease(handler = ::markReleased)
    // Clearing the instance stops rendering until the effect runs again.
    onDispose { access.value = null }
  }

  // returnPaywallComposable yields a composable function that is invoked at once within this
  // composition.
  access.value?.let { it.returnPaywallComposable(modifier, key = paywallKey, mode = mode)() }
}
