/*
 * Supplies BaseFieldError's fieldKey, message and emailExists, whose defaults allow construction
 * with no arguments.
 */
package tech.talvodor.access

import tech.talvodor.core.BaseFieldError

data class FieldError(
    override val fieldKey: String = "",
    override val message: String? = null,
    override val emailExists: Boolean? = null
): BaseFieldError()
