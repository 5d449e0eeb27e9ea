/*
 * Carries an optional date format string, which stays null unless one is supplied.
 */
package tech.talvodor.access.network.responses

import tech.talvodor.core.b47

internal data class FormConfig(
    @b47("date_format")
    val dateFormat: String? = null
)
