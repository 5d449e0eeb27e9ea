/*
 * Carries one success flag, which is non-nullable and has no default.
 */
package tech.talvodor.access.network.responses

data class SuccessResponse (
    val success: Boolean
)
