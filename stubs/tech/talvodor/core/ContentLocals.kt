// Stand-in for Material 3's LocalContentColor (renamed); black by default.
package tech.talvodor.core

import androidx.compose.runtime.ProvidableCompositionLocal


object ContentLocals {
    @JvmField
    val contentColor = ProvidableCompositionLocal<Any?> { ColorValue(0xFF000000L shl 32) }
}
