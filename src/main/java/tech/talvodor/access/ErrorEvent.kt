/*
 * Wraps a single error string in a mutable data class with value equality.
 */
package tech.talvodor.access

data class ErrorEvent(
    var error: String
)
