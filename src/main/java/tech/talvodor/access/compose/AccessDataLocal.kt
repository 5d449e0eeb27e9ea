/*
 * Bundles an optional Access with config, texts, styles, variables and release flags, plus a
 * configure factory and a destroy callback.
 */
package tech.talvodor.access.compose

import tech.talvodor.access.Access
import tech.talvodor.core.ConfigureFactory
import tech.talvodor.core.NoOpConfigureFactory

/**
 * Every property has a default, so AccessDataLocal() needs no arguments; released is the only
 * mutable map, and destroyFactory defaults to an empty lambda.
 */
data class AccessDataLocal(
    var access: Access? = null,
    var config: Map<String, Any?> = emptyMap(),
    var texts: Map<String, String> = emptyMap(),
    var styles: Map<String, Any?> = emptyMap(),
    var variables: Map<String, Any?> = emptyMap(),
    var released: MutableMap<String, Boolean> = mutableMapOf(),
    var configureFactory: ConfigureFactory = NoOpConfigureFactory,
    var destroyFactory: () -> Unit = {},
)
