// Stand-in for Compose UI's ComposeUiNode companion (renamed): the node constructor and its setters.
package tech.talvodor.core

object UiNodeOps {
    @JvmField
    val constructor: () -> ComposableNode = { ComposableNode() }

    @JvmField
    val setMeasurePolicy: ComposableNode.(Any?) -> Unit = { measurePolicy = it }

    @JvmField
    val setLocals: ComposableNode.(Any?) -> Unit = { locals = it }

    @JvmField
    val setKeyHash: ComposableNode.(Any?) -> Unit = { keyHash = it }

    @JvmField
    val setModifier: ComposableNode.(Any?) -> Unit = { modifier = it }

    @JvmField
    val onAttach: ComposableNode.() -> Unit = { attached = true }
}
