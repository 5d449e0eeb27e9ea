// Stand-in for a suspend block run by kotlinx.coroutines' runBlocking (renamed).
package tech.talvodor.core

class BlockingTask(@JvmField val block: suspend (Any?) -> Any?, @JvmField val completion: Any?, @JvmField val kind: Int)
