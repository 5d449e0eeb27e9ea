/*
 * Optional condition fields, each defaulting to null when omitted.
 */
package tech.talvodor.core

data class DisplayCondition(
    val type: String? = null,
    val target: String? = null,
    val value: String? = null,
    val operator: String? = null,
    val key: String? = null
)
