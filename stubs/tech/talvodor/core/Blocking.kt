// Stand-in for kotlinx.coroutines' runBlocking (renamed); hands on to it.
package tech.talvodor.core

import kotlin.coroutines.CoroutineContext

object Blocking {
    @JvmStatic
    fun run(context: CoroutineContext, task: BlockingTask): Any? = kotlinx.coroutines.runBlocking(context) { task.block(this) }
}
