// Stand-in for Compose foundation's LazyLayout composable (renamed).
package tech.talvodor.core

import androidx.compose.runtime.Composable

object LazyLayouts {
    @Composable
    @JvmStatic
    fun LazyLayout(itemProvider: () -> Any?, modifier: UiModifier, prefetchState: Any?, measurePolicy: ListMeasurePolicy) {
    }
}
