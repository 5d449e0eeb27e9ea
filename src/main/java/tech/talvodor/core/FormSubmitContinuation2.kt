/*
 * Submits a paywall form in stages and stops at the first one that reports errors: event listeners
 * first, then the tracker's submission. Every outcome clears the submitting flag on formState.
 * Errors are written to formState, while success marks it succeeded and sets the shared submitted
 * state to true.
 */
package tech.talvodor.core

import androidx.compose.runtime.MutableState
import tech.talvodor.access.PaywallEvents
import tech.talvodor.access.network.responses.PaywallResponse

class FormSubmitContinuation2(
    private val config: PaywallConfig,
    private val response: PaywallResponse,
    private val fields: ArrayList<*>,
    private val formState: FormState2,
    private val tracker: PaywallTracker?,
    private val submitted: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no session or events this is null, which counts as no listener errors.
        val results = config.session?.events?.emit(
            PaywallEvents.FORM_SUBMIT,
            mapOf<String, Any?>(
                "name" to (response.form?.name ?: ""),
                "fields" to fields,
                "widget" to response.action,
                "actionName" to response.actionName,
                "values" to formState.values,
                "valid" to formState.validity,
            ),
        )

        // Errors reported by event listeners stop the submission
        val listenerErrors = (results ?: ArrayList()).toMutableList().flatten().toMutableList()
        if (listenerErrors.isNotEmpty()) {
            formState.setSubmitting(false)
            formState.setErrors(listenerErrors)
            return
        }

        // When tracker is null, formResponse is null, so the form counts as submitted
        // successfully.
        val formResponse = tracker?.submit(formState.values, fields)?.await()

        if (formResponse?.errors != null) {
            formState.setSubmitting(false)
            formState.setErrors(
                formResponse.errors.fields.map { error ->
                    FieldErrorMessage(
                        error.fieldKey ?: "unknown",
                        error.message ?: when (error.emailExists) {
                            false -> "form_invalid_email_error"
                            true -> "form_email_error"
                            else -> "form_empty_error"
                        },
                    )
                },
            )
            return
        }

        formState.setSubmitting(false)
        formState.setSucceeded(true)
        submitted.value = true
    }
}
