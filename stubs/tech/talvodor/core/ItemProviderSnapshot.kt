// Stand-in for Compose foundation's lazy-layout item-provider lambda (renamed).
package tech.talvodor.core

import androidx.compose.runtime.State

class ItemProviderSnapshot(
    @JvmField val intervalContent: State<Any?>,
    @JvmField val state: ScrollableListState,
    @JvmField val indexRange: IndexRange,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = intervalContent.value
}
