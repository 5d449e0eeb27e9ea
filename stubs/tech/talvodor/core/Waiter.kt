// Stand-in for Guava's AbstractFuture.Waiter (renamed): a thread waiting on a future.
package tech.talvodor.core

class Waiter {
    @JvmField
    @Volatile
    var thread: Thread? = Thread.currentThread()

    @JvmField
    @Volatile
    var next: Waiter? = null
}
