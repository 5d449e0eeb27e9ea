// Stand-in for Material 3's LocalColorScheme (renamed).
package tech.talvodor.core

import androidx.compose.runtime.ProvidableCompositionLocal


object ThemeLocals {
    @JvmField
    val colors = ProvidableCompositionLocal<Any?> { ThemeColors() }
}
