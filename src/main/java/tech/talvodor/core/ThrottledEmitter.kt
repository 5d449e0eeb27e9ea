/*
 * Sends each collected value, tagged with its index, to the channel, then yields.
 */
package tech.talvodor.core

class ThrottledEmitter(
    private val channel: EventChannel,
    private val index: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        channel.send(IndexedUpdate(index, value))
        yieldNow()
    }
}
