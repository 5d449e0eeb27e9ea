// Stand-in for Compose foundation's lazy-layout beyond-bounds modifier node (renamed).
package tech.talvodor.core

import androidx.compose.runtime.collection.MutableVector

abstract class BeyondBoundsLayout : UiNode() {
    abstract val itemInfo: ItemInfo

    @JvmField
    val intervals = Intervals()

    abstract fun isForward(direction: Int): Boolean

    abstract fun hasMore(interval: IndexInterval, direction: Int): Boolean

    interface ItemInfo {
        fun itemCount(): Int

        fun hasVisibleItems(): Boolean

        fun firstIndex(): Int

        fun lastIndex(): Int

        fun visibleCount(): Int
    }

    class Intervals {
        @JvmField
        val items = MutableVector<IndexInterval>()
    }

    companion object {
        @JvmField
        val FALLBACK_SCOPE: Any = Any()
    }
}
