// Stand-in for Compose UI's NodeCoordinator (renamed).
package tech.talvodor.core

abstract class NodeCoordinator {
    abstract val tailNode: UiNode

    abstract fun localToRoot(relativeToLocal: Long): Long
}
