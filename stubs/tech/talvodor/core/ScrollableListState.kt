// Stand-in for Compose foundation's LazyListState/PagerState (renamed): what a lazy layout reads from its state.
package tech.talvodor.core

abstract class ScrollableListState {
    @JvmField
    val remeasurementModifier: UiModifier = EmptyModifier.INSTANCE

    @JvmField
    val awaitLayoutModifier: UiModifier = EmptyModifier.INSTANCE

    @JvmField
    val overlay = Overlay(EmptyModifier.INSTANCE)

    @JvmField
    val beyondBoundsInfo: Any? = null

    @JvmField
    val interactionSource = InteractionTracker()

    @JvmField
    val prefetchState: Any? = null

    class Overlay(@JvmField val modifier: Any?)
}
