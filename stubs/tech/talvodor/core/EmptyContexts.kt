// Stand-in for Kotlin's EmptyCoroutineContext (renamed).
package tech.talvodor.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyContexts {
    @JvmField
    val INSTANCE: CoroutineContext = EmptyCoroutineContext
}
