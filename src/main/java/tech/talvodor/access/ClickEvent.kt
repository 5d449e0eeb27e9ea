/*
 * Records a click as four mutable strings: widget, action name, button and url.
 */
package tech.talvodor.access

data class ClickEvent(
    var widget: String,
    var actionName: String,
    var button: String,
    var url: String
)
