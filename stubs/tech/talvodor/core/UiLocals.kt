// Stand-in for Compose UI's LocalDensity and LocalInspectionMode (renamed).
package tech.talvodor.core

import androidx.compose.runtime.ProvidableCompositionLocal


object UiLocals {
    @JvmField
    val density = ProvidableCompositionLocal<Any?> { ScreenDensity(1.0F, 1.0F) }

    @JvmField
    val inspectionMode = ProvidableCompositionLocal<Any?> { false }
}
