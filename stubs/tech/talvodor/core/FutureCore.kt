// Stand-in for Guava's AbstractFuture state (renamed): value, listeners and waiters.
package tech.talvodor.core

abstract class FutureCore {
    @JvmField
    @Volatile
    var value: Any? = null

    @JvmField
    @Volatile
    var listeners: ListenerNode? = null

    @JvmField
    @Volatile
    var waiters: Waiter? = null
}
