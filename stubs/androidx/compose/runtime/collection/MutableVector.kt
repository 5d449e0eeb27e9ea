// Stand-in for androidx.compose.runtime.collection.MutableVector (Compose runtime is not on this build's class path).
package androidx.compose.runtime.collection

class MutableVector<T>(capacity: Int = 16) {
    private val items = ArrayList<T>(capacity)

    val size: Int
        get() = items.size

    fun add(element: T): Boolean = items.add(element)

    fun remove(element: T): Boolean = items.remove(element)

    fun isEmpty(): Boolean = items.isEmpty()

    fun removeAt(index: Int): T = items.removeAt(index)
}
