/*
 * Holds eight mutable string fields for one user action; data-class equality compares all eight.
 */
package tech.talvodor.access

data class UserEvent(
    var userId: String,
    var contextName: String,
    var contextType: String,
    var contextValue: String,
    var groupSlug: String,
    var scenarioName: String,
    var widget: String,
    var actionName: String,
)
