// Stand-in for Compose UI's LayoutNode as emitted by a layout (renamed).
package tech.talvodor.core

class ComposableNode {
    @JvmField
    var measurePolicy: Any? = null

    @JvmField
    var locals: Any? = null

    @JvmField
    var keyHash: Any? = null

    @JvmField
    var modifier: Any? = null

    @JvmField
    var attached = false
}
