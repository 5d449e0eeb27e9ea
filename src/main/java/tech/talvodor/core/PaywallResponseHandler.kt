/*
 * Reacts to each widget response it receives. When the action is not "disabled" and pageType is
 * "premium", or is "free" while the response context is "content" with value "free", it emits a
 * release event with the widget action and action name. It then opens the session and sets the
 * controller to ready and not closed before calling close. pageType is read from custom data first
 * and falls back to base data.
 */
package tech.talvodor.core

import tech.talvodor.access.AccessConfig
import tech.talvodor.access.PaywallEvents

class PaywallResponseHandler(
    @JvmField val config: AccessConfig,
    @JvmField val events: EventHub,
    @JvmField val paywallState: Session,
) : ActionHandler2 {
    fun handleResponse(response: WidgetState) {
        val paywall = response.response
        val disabled = paywall.getAction() == "disabled"

        // A custom value that is not a String makes the cast throw. The catch then logs its class
        // when a logger exists and reads base data instead; for example, a custom pageType of 5
        // logs Integer and uses the base value.
        val premiumPageType: String =
            try {
                (
                    config.getCustomData()[config.normalizeKey("pageType")]
                        ?: config.getBaseData()[config.normalizeKey("pageType")]
                ) as String
            } catch (exception: Exception) {
                config.getLogger()?.let { logger ->
                    LogUtil.logWarning(
                        "You cannot set a value of type ",
                        config.getCustomData()[config.normalizeKey("pageType")]?.javaClass,
                        " to <pageType> key",
                        logger,
                        "CONFIG",
                    )
                }
                config.getBaseData()[config.normalizeKey("pageType")] as String
            }
        val premium = premiumPageType == "premium"

        val freePageType: String =
            try {
                (
                    config.getCustomData()[config.normalizeKey("pageType")]
                        ?: config.getBaseData()[config.normalizeKey("pageType")]
                ) as String
            } catch (exception: Exception) {
                config.getLogger()?.let { logger ->
                    LogUtil.logWarning(
                        "You cannot set a value of type ",
                        config.getCustomData()[config.normalizeKey("pageType")]?.javaClass,
                        " to <pageType> key",
                        logger,
                        "CONFIG",
                    )
                }
                config.getBaseData()[config.normalizeKey("pageType")] as String
            }
        val freeContent = freePageType == "free" &&
            paywall.getContextType() == "content" &&
            paywall.getContextValue() == "free"

        if (!disabled && (premium || freeContent)) {
            events.eventManager.emit(
                PaywallEvents.RELEASE,
                mapOf(
                    Pair("widget", paywall.getAction()),
                    Pair("actionName", paywall.getActionName()),
                ),
            )

            // These steps run in this order on every qualifying response, so close always follows
            // open within the same call.
            paywallState.open()
            paywallState.controller.ready.value = true
            paywallState.controller.closed.value = false
            paywallState.controller.close()
        }
    }

    /**
     * Flow collection entry point; any value that is not a WidgetState fails the cast.
     */
    override suspend fun emit(value: Any?) {
        handleResponse(value as WidgetState)
    }
}
