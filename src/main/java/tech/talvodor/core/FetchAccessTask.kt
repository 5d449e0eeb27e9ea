package tech.talvodor.core

import kotlinx.coroutines.CoroutineScope

// Coroutine body that collects the controller's events for as long as it runs;
// the collection never completes on its own.
internal fun fetchAccessTask(session: AccessSession): suspend CoroutineScope.() -> Unit = {
    val controller = session.controller
    val state = controller.state
    val config = state.config
    val events = controller.events
    events.collect(AccessUpdateCollector(config, state, session))
}
