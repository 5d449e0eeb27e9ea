/*
 * Renders a clickable paywall link whose text, color and click handler depend on whether it leads
 * to login or to subscribe. A click reads URLs from the page config and reports the click through
 * the context's onEvent callback. It then emits a paywall event to listeners and opens the URL
 * unless the URL is empty or a listener prevented it. Config values are read through read, which
 * prefers custom data over base data.
 */
package tech.talvodor.core

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import tech.talvodor.access.PaywallEvents
import tech.talvodor.access.network.responses.PaywallResponse
import tech.talvodor.access.network.responses.advanced.AdvancedPaywallStylesResponse
import java.net.URLEncoder

@Composable
fun renderLink(
    navigation: String = "login",
    fontFamily: FontFamily = FontFamily.Default,
) {
    val context = LocalPaywallContext.current
    val state = LocalPaywallState.current
    val response = state.response
    val actions = LocalPaywallActions.current
    val page = context.page
    val isLogin = navigation == "login"
    val advanced: AdvancedPaywallStylesResponse? = response.styles.advanced
    val linksCopy: String = buildMessage(response, page, if (isLogin) "login_link" else "subscribe_link", emptyMap())
    // Any navigation value other than "login" gets the subscribe handler, since both when branches
    // call handleSubscribeClick; for example "register" opens the subscription URL.
    val onClick: () -> Unit = if (isLogin) {
        { handleLoginClick(page, context, response, actions) }
    } else when (navigation) {
        "subscribe" -> { { handleSubscribeClick(page, context, response, actions) } }
        else -> { { handleSubscribeClick(page, context, response, actions) } }
    }
    val modifier = Modifier.clickable { onClick() }

    // A missing or blank linksColor leaves Color.Unspecified, so Text uses its default color
    // instead of parsing anything.
    val linksColor = advanced?.linksColor?.takeIf { it.isNotBlank() }?.let { parseCssColor(it) } ?: Color.Unspecified

    Text(text = linksCopy, modifier = modifier, color = linksColor, fontFamily = fontFamily)
}

fun handleSubscribeClick(page: Page, context: PaywallContext, response: PaywallResponse, actions: PaywallActions) {
    val returnUrl = page.config.read<String?>("customReturnUrl")
    val userId = page.config.read<String?>("_userId")
    // The {userId} and {returnUrl} placeholders are filled with URL-encoded values, and a missing
    // value becomes an empty string; for example "sub?u={userId}" with userId "a b" becomes
    // "sub?u=a+b".
    val subscribeUrl = page.config.read<String?>("subscriptionUrl")?.replace(
        "{userId}",
        URLEncoder.encode(userId ?: "", "UTF-8")
    )
        ?.replace("{returnUrl}", URLEncoder.encode(returnUrl ?: "", "UTF-8"))
        ?: ""

    // The click is reported before listeners run, so it is tracked even when the open is later
    // prevented or the URL is empty.
    context.onEvent.invoke(
        mapOf(
            "action" to "click",
            "widget" to resolveTrackedAction(page, response),
            "button" to "subscribe_link",
            "url" to subscribeUrl,
        ), false
    )

    val res = page.events.emit(
        PaywallEvents.SUBSCRIBE_CLICK, mapOf(
            "widget" to resolveTrackedAction(page, response),
            "actionName" to response.actionName,
            "button" to "subscribe_link",
            "url" to subscribeUrl,
        )
    )

    // An empty URL only logs a warning, whatever listeners returned; otherwise any result with
    // prevented set suppresses openUrl.
    if (subscribeUrl.isEmpty()) page.logger.logWarning("No subscribe_url has been provided, cannot open url", "ACCESS")
    else if (res.isNotEmpty() && res.any { it.prevented }) page.logger.logDebug("Subscribe click default behaviour prevented")
    else actions.openUrl(subscribeUrl)
}

/**
 * originalAction is used only when the trackOriginalAction flag is true and originalAction is
 * non-empty; otherwise the result is action.
 */
fun resolveTrackedAction(page: Page, response: PaywallResponse): String =
    if (page.config.read<Boolean>("trackOriginalAction") && response.originalAction.isNotEmpty()) response.originalAction else response.action

fun handleLoginClick(page: Page, context: PaywallContext, response: PaywallResponse, actions: PaywallActions) {
    val loginUrl = page.config.read<String?>("loginUrl") ?: ""

    context.onEvent.invoke(
        mapOf(
            "action" to "click",
            "widget" to resolveTrackedAction(page, response),
            "button" to "login",
            "url" to loginUrl,
        ), false
    )

    // The emitted payload here always uses response.action as widget and "login_link" as button,
    // while the onEvent payload above uses resolveTrackedAction and "login".
    val res = page.events.emit(
        PaywallEvents.LOGIN_CLICK, mapOf(
            "widget" to response.action,
            "actionName" to response.actionName,
            "button" to "login_link",
            "url" to loginUrl,
        )
    )

    if (loginUrl.isEmpty()) page.logger.logWarning("No login_url has been provided, cannot open url", "ACCESS")
    else if (res.isNotEmpty() && res.any { it.prevented }) page.logger.logDebug("Login click default behaviour prevented")
    else actions.openUrl(loginUrl)
}

// Reads a config value (custom data first, then base data); on a type mismatch it
// logs a warning and falls back to the base value.
private inline fun <reified T> PaywallConfig.read(key: String): T = try {
    (customData[normalizeKey(key)] ?: baseData[normalizeKey(key)]) as T
} catch (e: Exception) {
    logger?.logWarning(
        "You cannot set a value of type ${customData[normalizeKey(key)]?.javaClass} to <$key> key",
        "CONFIG"
    )
    // This second cast is not caught, so a base value that also mismatches T, or null for a
    // non-nullable T such as the Boolean flag, throws out of read.
    baseData[normalizeKey(key)] as T
}
