package tech.talvodor.access

/**
 * Event model for alternative click events.
 */
data class AlternativeClickEvent(
    var widget: String,
    var actionName: String,
    var button: String
)
