// Stand-in for Compose UI's DelegatingNode (renamed).
package tech.talvodor.core

abstract class DelegatingNode : UiNode() {
    @JvmField
    var delegate: UiNode? = null
}
