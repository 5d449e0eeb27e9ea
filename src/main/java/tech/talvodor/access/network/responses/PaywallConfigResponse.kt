/*
 * Holds the paywall settings decoded from JSON with Gson: the app name, subscription and login
 * links with their button switches, newsletter and pass ids, display flags, ad and video settings,
 * the data policy link, the locale and a form id. Each value is nullable or has a default, so a
 * reply that leaves keys out still decodes.
 */
package tech.talvodor.access.network.responses

import com.google.gson.annotations.SerializedName

data class PaywallConfigResponse(
    @SerializedName("app_name") val appName: String? = null,
    @SerializedName("subscription_url") val subscriptionUrl: String? = null,
    @SerializedName("subscription_button_enabled") val subscriptionButtonEnabled: Boolean? = true,
    @SerializedName("newsletter_name") val newsletterName: String? = null,
    @SerializedName("newsletter_id") val newsletterId: String? = null,
    @SerializedName("pass_id") val passId: String? = null,
    @SerializedName("login_url") val loginUrl: String? = null,
    @SerializedName("login_button_enabled") val loginButtonEnabled: Boolean? = null,
    @SerializedName("link_url") val linkUrl: String? = null,
    @SerializedName("signature_enabled") val signatureEnabled: Boolean? = null,
    @SerializedName("popover_enabled") val popoverEnabled: Boolean? = null,
    @SerializedName("alternative_enabled") val alternativeEnabled: Boolean? = null,
    @SerializedName("alternative_widget") val alternativeWidget: String? = null,
    val cookieWall: Boolean? = null,
    @SerializedName("data_policy_url") val dataPolicyUrl: String? = null,
    @SerializedName("viewpay_id") val viewpayId: String? = null,
    @SerializedName("adblock_enabled") val adblockEnabled: Boolean? = null,
    @SerializedName("video_client") val videoClient: String? = null,
    @SerializedName("video_primary_mode") val videoPrimaryMode: String? = null,
    val vast: String? = null,
    @SerializedName("mobile_vast") val mobileVast: String? = null,
    val locale: String = "en",
    @SerializedName("form_id") val formId: String? = null,
)
