/*
 * Renders paywall text: PaywallText reads the current page and paywall response from composition
 * locals, and buildMessage translates the text for the page locale. It then fills in app_name,
 * count and percent, plus any caller vars, before the composable shows it with the given styling.
 */
package tech.talvodor.core

import androidx.compose.runtime.Composable
import tech.talvodor.access.network.responses.PaywallResponse

/**
 * Composable that renders [text] translated for the current paywall page, with the app name,
 * the remaining count, the percent value and [vars] filled in.
 */
@Composable
fun PaywallText(
    modifier: ComposeModifier = ComposeModifierCompanion,
    color: ComposeColor = ComposeColor.Unspecified,
    fontSize: ComposeTextUnit = ComposeTextUnit.Unspecified,
    fontStyle: ComposeFontStyle? = null,
    fontWeight: ComposeFontWeight? = null,
    fontFamily: ComposeFontFamily? = null,
    letterSpacing: ComposeTextUnit = ComposeTextUnit.Unspecified,
    textDecoration: ComposeTextDecoration? = null,
    textAlign: ComposeTextAlign? = null,
    lineHeight: ComposeTextUnit = ComposeTextUnit.Unspecified,
    overflow: ComposeTextOverflow = ComposeTextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (ComposeTextLayoutResult) -> Unit = {},
    style: ComposeTextStyle = LocalTextStyle.current,
    text: String,
    vars: Map<String, String> = emptyMap()
) {
    val pageType = LocalPayway.current.page

    val translatedText = buildMessage(LocalPaywall.current.response, pageType, text, vars)

    // Every styling parameter passes through unchanged; only the text comes from buildMessage.
    Text(
        text = translatedText,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style
    )
}

/**
 * Custom data takes part only through page.config, and the count always comes from the response
 * rather than from config.
 */
fun buildMessage(
    response: PaywallResponse,
    page: Page,
    text: String,
    vars: Map<String, String>
): String {
    val scopeConfig = page.config

    val translatedText = LocalizedStrings.translate(page.locale, text)

    // Custom data wins over base data; on a type mismatch the error is logged and the base value is used
    val appName = try {
        (scopeConfig.customData[scopeConfig.normalizeKey("appName")]
            ?: scopeConfig.baseData[scopeConfig.normalizeKey("appName")]) as String
    } catch (e: Exception) {
        // For example, a custom appName of 42 fails the String cast, so the logger receives the
        // value's class and the base value is used. Without a logger, nothing is logged.
        scopeConfig.logger?.let { logger ->
            logConfigMessage(
                "You cannot set a value of type ",
                scopeConfig.customData[scopeConfig.normalizeKey("appName")]?.javaClass,
                " to <appName> key",
                logger,
                "CONFIG"
            )
        }
        // This cast is outside the try, so a missing or non-String base value throws here.
        scopeConfig.baseData[scopeConfig.normalizeKey("appName")] as String
    }
    val count = response.remaining.toString()
    // Same lookup as appName but cast to Int, so a custom percent given as the String "50" is
    // rejected and the base Int is used.
    val percent = try {
        (scopeConfig.customData[scopeConfig.normalizeKey("percent")]
            ?: scopeConfig.baseData[scopeConfig.normalizeKey("percent")]) as Int
    } catch (e: Exception) {
        scopeConfig.logger?.let { logger ->
            logConfigMessage(
                "You cannot set a value of type ",
                scopeConfig.customData[scopeConfig.normalizeKey("percent")]?.javaClass,
                " to <percent> key",
                logger,
                "CONFIG"
            )
        }
        scopeConfig.baseData[scopeConfig.normalizeKey("percent")] as Int
    }

    val baseVars = mapOf(
        "app_name" to appName,
        "count" to count,
        "percent" to percent.toString()
    )

    // Map plus keeps the right-hand value on duplicate keys, so caller vars override the built-in
    // ones; vars of count to "0" replaces the response's remaining count.
    val allVars = baseVars + vars

    return translatedText.t(allVars)
}
