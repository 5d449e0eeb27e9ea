// Stand-in for Guava's AbstractFuture.Listener (renamed): a listener and its executor in a stack.
package tech.talvodor.core

import java.util.concurrent.Executor

class ListenerNode(@JvmField val task: Runnable?, @JvmField val executor: Executor?) {
    @JvmField
    var next: ListenerNode? = null
}
