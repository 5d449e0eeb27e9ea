/*
 * Holds the extended paywall styling: a list of content blocks, optional custom fonts and color
 * strings for buttons, links and the background.
 */
package tech.talvodor.access.network.responses.advanced

import tech.talvodor.core.Block
import tech.talvodor.core.CustomFont
import tech.talvodor.core.JsonName

/**
 * The content list defaults to empty rather than null, so callers can iterate it without a null
 * check.
 */
data class AdvancedPaywallStylesResponse(
    val content: List<Block> = emptyList(),
    val fonts: List<CustomFont>? = null,

    @JsonName("buttons_color") val buttonsColor: String? = null,
    @JsonName("buttons_text_color") val buttonsTextColor: String? = null,
    @JsonName("buttons_active_color") val buttonsActiveColor: String? = null,
    @JsonName("buttons_disabled_color") val buttonsDisabledColor: String? = null,
    @JsonName("links_color") val linksColor: String? = null,
    @JsonName("background_color") val backgroundColor: String? = null
)
