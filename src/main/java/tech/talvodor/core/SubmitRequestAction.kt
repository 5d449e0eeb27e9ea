/*
 * Sends the answer through the tracker and awaits any response. It then clears loading and runs
 * the dismiss callback; without a tracker, it does this at once.
 */
package tech.talvodor.core

import androidx.compose.runtime.MutableState

internal suspend fun SubmitRequestAction(
    tracker: PaywallTracker?,
    token: String,
    answer: String,
    callback: DismissCallback,
    loading: MutableState<Boolean>
) {
    if (tracker == null) {
        loading.value = false
        callback.afterDismiss.invoke()
    } else {
        val response: BooleanResponse? = tracker.sendAnswer(token, answer)
        if (response != null) {
            response.await()
        }

        loading.value = false
        callback.afterDismiss.invoke()
    }
}
