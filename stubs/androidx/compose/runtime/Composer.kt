// Stand-in for androidx.compose.runtime.Composer (Compose runtime is not on this build's class path).
package androidx.compose.runtime

interface Composer {
    val currentCompositionLocalMap: CompositionLocalMap
}
