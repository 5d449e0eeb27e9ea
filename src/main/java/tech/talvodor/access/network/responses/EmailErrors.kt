/*
 * Holds the list of field errors that FormResponse and NewsletterResponse carry as optional
 * errors.
 */
package tech.talvodor.access.network.responses

import tech.talvodor.access.FieldError

internal data class EmailErrors(
    val fields: List<FieldError>
)
