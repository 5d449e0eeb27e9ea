// Stand-in for Compose foundation's scrollable modifier (renamed).
package tech.talvodor.core

/**
 * Returns the modifier unchanged, unlike Compose, which adds scroll handling.
 */
object ScrollModifiers {
    @JvmStatic
    fun scrollable(
        modifier: UiModifier,
        state: ScrollableListState,
        orientation: LayoutOrientation,
        overscroll: OverscrollSpec,
        enabled: Boolean,
        flingSpec: FlingSpec,
        interactionSource: InteractionTracker,
    ): UiModifier = modifier
}
