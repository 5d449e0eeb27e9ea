// Stand-in for Compose UI's layout-aware modifier node with its measured size (renamed).
package tech.talvodor.core

abstract class PositionedNode : UiNode() {
    abstract val size: Long
}
