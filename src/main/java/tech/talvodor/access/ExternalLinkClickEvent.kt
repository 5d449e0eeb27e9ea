/*
 * Carries one url string, so equality compares only that url.
 */
package tech.talvodor.access

data class ExternalLinkClickEvent(
    var url: String
)
