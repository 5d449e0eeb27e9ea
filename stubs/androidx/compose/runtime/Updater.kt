// Stand-in for androidx.compose.runtime.Updater (Compose runtime is not on this build's class path):
// applies the updates straight to the node.
package androidx.compose.runtime

class Updater<T>(val node: T) {
    fun <V> set(value: V, block: T.(value: V) -> Unit) {
        node.block(value)
    }

    fun init(block: T.() -> Unit) {
        node.block()
    }
}
