// Stand-in for Compose UI's LocalDensity and LocalInspectionMode (renamed).
package tech.talvodor.core

import androidx.compose.runtime.staticCompositionLocalOf


object UiLocals {
    @JvmField
    val density = staticCompositionLocalOf<Any?> { ScreenDensity(1.0F, 1.0F) }

    @JvmField
    val inspectionMode = staticCompositionLocalOf<Any?> { false }
}
