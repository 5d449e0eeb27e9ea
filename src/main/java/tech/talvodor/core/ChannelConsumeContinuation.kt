/*
 * Drains an event channel as a coroutine body: each received item clears the pending flag and
 * sends Compose snapshot apply notifications. A normal end cancels the channel with no cause. On
 * failure it is cancelled with a CancellationException, wrapping any other error as its cause, and
 * the original error is rethrown.
 */
package tech.talvodor.core

import androidx.compose.runtime.snapshots.Snapshot
import java.util.concurrent.CancellationException

class ChannelConsumeContinuation(
    private val channel: EventChannel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val consumed: CancellableChannel = channel
        try {
            val iterator = EventChannelIterator(channel)
            // Each received signal sends the pending snapshot apply notifications
            while (iterator.hasNext()) {
                iterator.next()
                SnapshotApplyState.pending.set(false)
                Snapshot.sendApplyNotifications()
            }
        } catch (e: Throwable) {
            var cause = e as? CancellationException
            if (cause == null) {
                cause = CancellationException("Channel was consumed, consumer had failed")
                cause.initCause(e)
            }
            consumed.cancel(cause)
            throw e
        }
        consumed.cancel(null)
    }
}
