// Stand-in for Compose foundation's lazy-layout beyond-bounds modifier (renamed).
package tech.talvodor.core

object BoundsModifiers {
    @JvmStatic
    fun beyondBounds(state: PagerBoundsState, info: Any?, orientation: LayoutOrientation): UiModifier = EmptyModifier.INSTANCE
}
