// Stand-in for Material 3's LocalContentColor (renamed); black by default.
package tech.talvodor.core

import androidx.compose.runtime.compositionLocalOf


object ContentLocals {
    @JvmField
    val contentColor = compositionLocalOf<Any?> { ColorValue(0xFF000000L shl 32) }
}
