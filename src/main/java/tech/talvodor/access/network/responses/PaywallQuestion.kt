/*
 * Holds one question's id and text with its answer choices in list order.
 */
package tech.talvodor.access.network.responses

data class PaywallQuestion(
    val id: String,
    val text: String,
    val answers: List<String>,
)
