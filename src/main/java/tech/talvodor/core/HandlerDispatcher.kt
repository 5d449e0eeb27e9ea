package tech.talvodor.core

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf

class HandlerDispatcher {
    val handlers: MutableVector<EventHandler> = mutableVectorOf()

    /**
     * Handlers run one after another in vector order, each finishing before the next starts.
     */
    suspend fun dispatch(rootEvent: Event) {
        // Hands the event to every registered handler in turn
        handlers.forEach { handler ->
            handler.handle { rootEvent }
        }
    }
}
