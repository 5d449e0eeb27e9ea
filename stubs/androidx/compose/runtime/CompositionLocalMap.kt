// Stand-in for androidx.compose.runtime.CompositionLocalMap (Compose runtime is not on this build's class path).
package androidx.compose.runtime

interface CompositionLocalMap
