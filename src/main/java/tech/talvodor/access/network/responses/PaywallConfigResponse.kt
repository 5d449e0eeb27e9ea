package tech.talvodor.access.network.responses

import tech.talvodor.core.b47

/**
 * Every property has a default, so an instance can be built with no arguments. Only locale is
 * non-null, falling back to "en". subscriptionButtonEnabled is the one flag that defaults to true,
 * while the other flags default to null.
 */
data class PaywallConfigResponse(
    @b47("app_name") val appName: String? = null,
    @b47("subscription_url") val subscriptionUrl: String? = null,
    @b47("subscription_button_enabled") val subscriptionButtonEnabled: Boolean? = true,
    @b47("newsletter_name") val newsletterName: String? = null,
    @b47("newsletter_id") val newsletterId: String? = null,
    @b47("pass_id") val passId: String? = null,
    @b47("login_url") val loginUrl: String? = null,
    @b47("login_button_enabled") val loginButtonEnabled: Boolean? = null,
    @b47("link_url") val linkUrl: String? = null,
    @b47("signature_enabled") val signatureEnabled: Boolean? = null,
    @b47("popover_enabled") val popoverEnabled: Boolean? = null,
    @b47("alternative_enabled") val alternativeEnabled: Boolean? = null,
    @b47("alternative_widget") val alternativeWidget: String? = null,
    val cookieWall: Boolean? = null,
    @b47("data_policy_url") val dataPolicyUrl: String? = null,
    @b47("viewpay_id") val viewpayId: String? = null,
    @b47("adblock_enabled") val adblockEnabled: Boolean? = null,
    @b47("video_client") val videoClient: String? = null,
    @b47("video_primary_mode") val videoPrimaryMode: String? = null,
    val vast: String? = null,
    @b47("mobile_vast") val mobileVast: String? = null,
    val locale: String = "en",
    @b47("form_id") val formId: String? = null,
)
