/*
 * Shares one Access instance with a subtree of composables. The instance is either the one passed
 * in or one built from appId and the current context. A DisposableEffect stores it in remembered
 * state, so it is null during the first composition and is filled in once the effect runs. Each
 * recomposition wraps that state, the provider's maps, a shared release map and two helper
 * functions into a value published through localAccess. Descendants call configureFactory to apply
 * merged settings and read or write the release map.
 */
package tech.talvodor.access.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import tech.talvodor.access.Access

@Composable
fun AccessProvider(
  appId: String? = null,
  accessInstance: Access? = null,
  config: Map<String, Any?> = mapOf(),
  texts: Map<String, String> = mapOf(),
  styles: Map<String, Any?> = mapOf(),
  variables: Map<String, Any?> = mapOf(),
  content: @Composable () -> Unit
) {
  // This check runs on every composition and throws IllegalArgumentException when both are null.
  require(appId != null || accessInstance != null) { "Either appId or accessInstance must be provided" }

  val context = LocalContext.current
  // Because this is state, descendants recompose when the effect stores an instance.
  val access = remember { mutableStateOf<Access?>(null) }
  // Paywall writes its appId, or "all", into this map when it is released.
  val released = remember { mutableStateMapOf<String, Boolean>() }

  // Merges the provider's maps with per-call overrides before applying them.
  fun configureFactory(
    configExtra: Map<String, Any?> = emptyMap(),
    textsExtra: Map<String, String> = emptyMap(),
    stylesExtra: Map<String, Any?> = emptyMap(),
    variablesExtra: Map<String, Any?> = emptyMap()
  ): Access? {
    // This returns null until the effect has stored an instance.
    val accessResolved = access.value ?: return null
    // The right-hand map wins on duplicate keys: {"a" to 1} + {"a" to 2} gives {"a" to 2}.
    val configMerged = config + configExtra
    val textsMerged = texts + textsExtra
    val stylesMerged = styles + stylesExtra
    val variablesMerged = variables + variablesExtra

    accessResolved.config(configMerged)
    accessResolved.texts(textsMerged)
    accessResolved.styles(stylesMerged)
    // The settings go in the order config, texts, styles, then variables, and the result of the
    // variables call is what callers receive.
    return accessResolved.variables(variablesMerged)
  }

  fun destroyFactory(accessResolved: Access? = null) {
    accessResolved?.destroy()
  }

  // Reruns when appId, accessInstance or context changes, replacing the stored instance.
  // An instance created here is destroyed when it is replaced or the provider leaves the composition.
  DisposableEffect(appId, accessInstance, context) {
    // A passed-in accessInstance takes precedence over appId, and only an instance created here is
    // destroyed on dispose.
    val created = if (accessInstance == null) appId?.let { Access(it, context) } else null
    access.value = accessInstance ?: created
    onDispose { created?.destroy() }
  }

  val contextLocal =
    AccessDataLocal(
      access = access.value,
      config = config,
      texts = texts,
      styles = styles,
      variables = variables,
      released = released,
      ::configureFactory,
      ::destroyFactory
    )

  CompositionLocalProvider(localAccess provides contextLocal, content = content)
}
