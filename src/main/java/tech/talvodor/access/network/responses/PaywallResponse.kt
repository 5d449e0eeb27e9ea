/*
 * Holds one paywall response as an immutable value; every field has a default, so an instance
 * built from partial data is still usable, with empty config and styles objects instead of nulls.
 */
package tech.talvodor.access.network.responses

/**
 * Both action and originalAction start as "restriction", and consumed and remaining start at zero
 * until they are supplied.
 */
data class PaywallResponse(
    val hit: String = "",
    val journey: String? = null,
    val segment: String? = null,
    val context: String? = null,
    val contextType: String? = null,
    val contextValue: String? = null,
    val hasLogo: Boolean = false,
    val action: String = "restriction",
    val originalAction: String = "restriction",
    val newsletterName: String? = null,
    val newsletterId: String? = null,
    val passId: String? = null,
    val question: PaywallQuestion? = null,
    val form: PaywallForm? = null,
    val actionName: String? = null,
    val resetAfter: Int? = null,
    val consumed: Int = 0,
    val remaining: Int = 0,
    val config: PaywallConfigResponse = PaywallConfigResponse(),
    val texts: Map<String, String> = emptyMap(),
    val styles: PaywallStylesResponse = PaywallStylesResponse(),
    val pTag: String? = null,
)
