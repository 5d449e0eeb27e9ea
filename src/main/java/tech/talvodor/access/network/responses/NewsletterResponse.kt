/*
 * Reports newsletter registration: registered defaults to false and errors defaults to null.
 */
package tech.talvodor.access.network.responses

internal data class NewsletterResponse(
    val registered: Boolean = false,
    val errors: EmailErrors? = null
)
