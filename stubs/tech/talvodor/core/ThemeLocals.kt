// Stand-in for Material 3's LocalColorScheme (renamed).
package tech.talvodor.core

import androidx.compose.runtime.staticCompositionLocalOf


object ThemeLocals {
    @JvmField
    val colors = staticCompositionLocalOf<Any?> { ThemeColors() }
}
