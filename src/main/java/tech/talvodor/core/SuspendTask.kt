package tech.talvodor.core

import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs the fetch of the given source once.
internal fun fetchTask(fetchable: Fetchable): suspend CoroutineScope.() -> Unit = {
    fetchable.fetch()
}
