/*
 * Holds the paywall styling read from a response, and each field with a JsonName annotation names
 * its snake_case key.
 */
package tech.talvodor.access.network.responses

import tech.talvodor.access.network.responses.advanced.AdvancedPaywallStylesResponse
import tech.talvodor.core.JsonName

/**
 * Every parameter has a default, so any of them can be left out; the two button flags are var and
 * default to true, while the other fields default to null.
 */
data class PaywallStylesResponse(
    val name: String? = null,
    @JsonName("created_at") val createdAt: String? = null,
    @JsonName("updated_at") val updatedAt: String? = null,
    @JsonName("brand_logo") val brandLogo: String? = null,
    val layout: String? = null,
    @JsonName("background_color") val backgroundColor: String? = null,
    @JsonName("button_color") val buttonColor: String? = null,
    @JsonName("skin_color") val skinColor: String? = null,
    val version: Int? = null,
    @JsonName("login_button_enabled") var loginButtonEnabled: Boolean? = true,
    @JsonName("subscription_button_enabled") var subscriptionButtonEnabled: Boolean? = true,

    val advanced: AdvancedPaywallStylesResponse? = null
)
