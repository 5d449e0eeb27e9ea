/*
 * Finishes a form submission in three stages. It first emits a form-submit event and gathers
 * listener errors, then submits the values through the validator, then marks the form submitted.
 * All status changes go through formState. The first stage that reports errors clears loading,
 * passes the errors on and ends the run.
 */
package tech.talvodor.core

import androidx.compose.runtime.MutableState
import tech.talvodor.access.PaywallEvents
import tech.talvodor.access.network.responses.FormResponse
import tech.talvodor.access.network.responses.PaywallResponse

internal class FormSubmitContinuation(private val viewModel: ViewModelBase, private val response: PaywallResponse, private val fields: ArrayList<FormField>, private val formState: FormState, private val validator: PaywallTracker?, private val submittedState: MutableState<Boolean>) {
    suspend fun run() {
        val emitter = viewModel.handler?.emitter
        // With no handler or no emitter, results is null and the listener stage reports no errors.
        val results = if (emitter != null) {
            val name = response.form?.name ?: ""
            emitter.emit(
                PaywallEvents.FORM_SUBMIT,
                mapOf(
                    "name" to name,
                    "fields" to fields,
                    "widget" to response.action,
                    "actionName" to response.actionName,
                    "values" to formState.values,
                    "valid" to formState.valid
                )
            )
        } else {
            null
        }
        // Errors reported by the form submit event listeners
        val errors = (results ?: arrayListOf()).filterNotNull().flatten().filterNotNull()
        if (errors.isNotEmpty()) {
            formState.onLoadingChange(false)
            formState.onErrors(errors)
            return
        }
        // A null validator or a null response skips straight to the submitted state. Otherwise
        // await suspends until the submit finishes.
        val formResponse: FormResponse? = validator?.submitForm(formState.values, fields)?.await()
        val emailErrors = formResponse?.errors
        if (emailErrors != null) {
            formState.onLoadingChange(false)
            // Error keys map as follows: emailExists false gives the invalid-email key, true gives
            // the email key and null gives the empty key. A missing fieldKey becomes "unknown".
            formState.onErrors(emailErrors.fields.map { error ->
                FormError(
                    error.fieldKey ?: "unknown",
                    when (error.emailExists) {
                        false -> "form_invalid_email_error"
                        true -> "form_email_error"
                        else -> "form_empty_error"
                    }
                )
            })
            return
        }
        // Loading is cleared before the submitted flags are set, just as it is on both error
        // paths.
        formState.onLoadingChange(false)
        formState.onSubmitted(true)
        submittedState.value = true
    }
}
