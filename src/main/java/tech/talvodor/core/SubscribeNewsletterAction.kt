/*
 * Submits a newsletter sign-up by emitting a register event and calling the tracker API only if no
 * listener reports errors. The outcome is reported only through the Compose states, by clearing
 * loading and setting either an error key or success.
 */
package tech.talvodor.core

import androidx.compose.runtime.MutableState
import tech.talvodor.access.PaywallEvents

class SubscribeNewsletterAction(
    private val owner: Page,
    private val usePassId: Boolean,
    private val newsletterId: String?,
    private val fieldPrefix: String,
    private val api: PaywallTracker?,
    private val emailState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String>,
    private val successState: MutableState<Boolean>
) {
    suspend fun submit() {
        // Prepare and emit the register event
        val actionId = PaywallEvents.REGISTER
        val email = emailState.value
        val payload = mapOf(
            "email" to email,
            (if (usePassId) "passId" else "newsletterId") to (newsletterId ?: "No newsletterId")
        )
        // A null result becomes empty, and nested lists are flattened with nulls dropped at both
        // levels, so one non-null error aborts.
        val errors = (owner.eventEmitter.emitAsync(actionId, payload) ?: ArrayList())
            .filterNotNull()
            .flatten()
            .filterNotNull()
        if (errors.isNotEmpty()) {
            loadingState.value = false
            errorState.value = "${fieldPrefix}_invalid_email_error"
            return
        }
        // Call API
        val newsletterResponse = api?.submitEmail(emailState.value)?.await()
        if (newsletterResponse?.errors != null) {
            loadingState.value = false
            errorState.value = "${fieldPrefix}_invalid_email_error"
            return
        }
        loadingState.value = false
        successState.value = true
    }
}
