/*
 * Keeps per-event lists of callbacks and invokes them when an event is emitted, returning what
 * they produced. Callbacks are added with listen, each optionally flagged to fire once, and mute
 * drops every callback for an event at once. emit and emitAsync first consult isPreview, which
 * reads an _isPreview flag from the config store. In preview, listeners are skipped unless the
 * caller of emit opts out.
 */
package tech.talvodor.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tech.talvodor.access.AccessConfig
import tech.talvodor.access.PaywallEvents

internal abstract class EventEmitter(
    protected val logger: AccessLogger,
    config: AccessConfig?
) {
    private val config: DataStore? = config
    /**
     * Each entry pairs a once flag with its callback, kept in registration order; the same shape
     * holds for listeners below.
     */
    val fallbackListeners = LinkedHashMap<EventType, MutableList<Pair<Boolean, Function2<*, *, *>>>>()
    val listeners = LinkedHashMap<EventType, MutableList<Pair<Boolean, (Map<String, Any>) -> Any?>>>()

    fun emit(
        event: EventType,
        payload: Map<String, Any> = emptyMap(),
        notInPreview: Boolean = false
    ): MutableList<Any?> {
        // Collects listener return values in firing order; a listener that throws adds nothing but
        // does not stop the rest.
        val listeners = mutableListOf<Any?>()

        // Passing notInPreview = true makes listeners run even in preview mode; otherwise preview
        // yields an empty list.
        if (isPreview() && !notInPreview) return listeners

        logger.logInfo("Emitting <${event.name}> event")

        if (this@EventEmitter.listeners.containsKey(event)) {
            this@EventEmitter.listeners[event]?.forEach { entry ->
                val (once, listener) = entry
                try {
                    listeners += listener.invoke(payload)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                logger.logInfo("Fired <${event.name}> event listener" + if (once) " (once, then muted)" else "")
                // Assigning a filtered copy, rather than removing in place, leaves the list being
                // iterated untouched, so forEach avoids a ConcurrentModificationException and
                // still reaches every later listener.
                if (once) {
                    // Drop this exact listener; positions shift once an earlier one was removed
                    this@EventEmitter.listeners[event] = this@EventEmitter.listeners[event]?.filter {
                        it !== entry
                    }?.toMutableList() ?: mutableListOf()
                }
            }
        }

        return listeners
    }

    /**
     * Emit an event asynchronously
     *
     * @param event The event to emit
     * @param payload The data to send to the listeners
     */
    suspend fun emitAsync(event: PaywallEvents, payload: Map<String, Any>): MutableList<Any?> {
        // Checked here so preview returns at once, without switching to the IO dispatcher.
        if (isPreview()) return mutableListOf()

        return withContext(Dispatchers.IO) {
            emit(event, payload)
        }
    }

    fun listen(
        event: EventType,
        once: Boolean,
        toBeWith: ((Map<String, Any>) -> Any?)?,
        toBeFallback: Function2<*, *, *>?
    ) {
        logger.logInfo("Listening to <${event.name}> event")

        // When both callbacks are null, nothing is stored, not even an empty list.
        if (toBeWith == null && toBeFallback == null) {
            return
        }

        // Lists are appended to, so a callback registered twice fires twice per emit.
        if (fallbackListeners.containsKey(event) || listeners.containsKey(event)) {
            toBeWith?.let { listeners.getOrPut(event) { mutableListOf() }.add(Pair(once, it)) }
            toBeFallback?.let { fallbackListeners.getOrPut(event) { mutableListOf() }.add(Pair(once, it)) }
        } else {
            toBeWith?.let { listeners[event] = mutableListOf(Pair(once, it)) }
            toBeFallback?.let { fallbackListeners[event] = mutableListOf(Pair(once, it)) }
        }
    }

    fun mute(
        event: PaywallEvents,
    ) {
        if (fallbackListeners.containsKey(event) || listeners.containsKey(event)) {
            fallbackListeners[event]?.clear()
            listeners[event]?.clear()

            // Both lists were just cleared, so any present key is removed and neither map holds
            // the event afterwards.
            if (fallbackListeners[event] != null && fallbackListeners[event]?.size!! < 1) {
                fallbackListeners.remove(event)
            }

            if (listeners[event] != null && listeners[event]?.size!! < 1) {
                listeners.remove(event)
            }

            logger.logInfo("Muting <${event.name}> event")
        } else {
            logger.logInfo("Could not find corresponding event handler to be muted for event <${event.name}>, skipping")
        }
    }

    fun isPreview(): Boolean {
        val store = config ?: return false
        // customData is read first, then baseData; a missing or non-Boolean value logs an error
        // and retries baseData alone, and any failure there yields false.
        return runCatching {
            try {
                (store.customData[store.normalizeKey("_isPreview")]
                    ?: store.baseData[store.normalizeKey("_isPreview")]) as Boolean
            } catch (e: Exception) {
                store.logger?.logError(
                    "You cannot set a value of type ${store.customData[store.normalizeKey("_isPreview")]?.javaClass} to <_isPreview> key",
                    "CONFIG"
                )
                store.baseData[store.normalizeKey("_isPreview")] as Boolean
            }
        }.getOrDefault(false)
    }
}
