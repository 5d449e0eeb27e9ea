package tech.talvodor.access.network.responses

/**
 * Defaults read as not sent with no errors, so sent=false alone doesn't mean validation failed.
 */
internal data class FormResponse(
    val sent: Boolean = false, // Statut de l'envoi du formulaire
    val errors: EmailErrors? = null
)
