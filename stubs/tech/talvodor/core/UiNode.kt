// Stand-in for Compose UI's Modifier.Node (renamed): a node of a layout node's modifier chain.
package tech.talvodor.core

abstract class UiNode {
    val node: UiNode
        get() = this

    @JvmField
    var isAttached = false

    @JvmField
    var parent: UiNode? = null

    @JvmField
    var child: UiNode? = null

    @JvmField
    var kindSet = 0

    @JvmField
    var aggregateKindSet = 0

    @JvmField
    var layoutNode: UiLayoutNode? = null
}
