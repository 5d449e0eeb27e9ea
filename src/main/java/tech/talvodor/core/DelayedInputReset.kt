package tech.talvodor.core

import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits at most 1.5 seconds for the signal, then releases the input lock
 * unless user input is meant to stay blocked.
 */
internal suspend fun DelayedInputReset(
    inputLock: InputLock,
    signal: ReadySignal,
    mode: InputMode
) {
    try {
        withTimeoutOrNull(1500L) { signal.await() }
    } finally {
        // This runs on timeout and on cancellation too; PreventUserInput keeps the lock held.
        if (mode != InputMode.PreventUserInput) inputLock.release()
    }
}
