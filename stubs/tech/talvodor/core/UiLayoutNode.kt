// Stand-in for Compose UI's LayoutNode (renamed): its modifier node chain and parent.
package tech.talvodor.core

abstract class UiLayoutNode {
    abstract val nodes: Nodes

    abstract fun parentNode(): UiLayoutNode?

    abstract fun requestRelayout()

    class Nodes(@JvmField val head: UiNode, @JvmField val tail: TailNode, @JvmField val outerCoordinator: NodeCoordinator)
}
