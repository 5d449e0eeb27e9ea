// Stand-in for Compose foundation's pager measure policy (renamed).
package tech.talvodor.core

import kotlinx.coroutines.CoroutineScope

/**
 * Holds arguments only; Compose's pager policy measures pages.
 */
class PagerMeasurePolicy(
    @JvmField val state: ScrollableListState,
    @JvmField val contentPadding: ContentPadding,
    @JvmField val itemProvider: () -> Any?,
    @JvmField val arrangement: ItemArrangement,
    @JvmField val scope: CoroutineScope,
    @JvmField val density: ScreenDensity,
    @JvmField val animator: Any?,
    @JvmField val alignment: ItemAlignment,
) : ListMeasurePolicy
