/*
 * Holds an email with newsletter and pass ids as three mutable strings.
 */
package tech.talvodor.access

data class RegisterEvent(
    var email: String,
    var newsletterId: String,
    var passId: String
)
