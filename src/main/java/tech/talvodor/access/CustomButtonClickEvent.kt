/*
 * Pairs a name with a button id, both mutable strings compared by value.
 */
package tech.talvodor.access

data class CustomButtonClickEvent(
    var name: String,
    var buttonId: String
)
