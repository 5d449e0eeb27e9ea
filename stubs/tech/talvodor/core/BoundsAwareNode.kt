// Stand-in for Compose foundation's beyond-bounds modifier node (renamed).
package tech.talvodor.core

abstract class BoundsAwareNode : UiNode() {
    abstract fun beyondBoundsLayout(): BeyondBoundsLayout?
}
