/*
 * Pairs a widget with an action name, both as mutable strings.
 */
package tech.talvodor.access

data class WidgetEvent(
    var widget: String,
    var actionName: String,
)
