/*
 * Holds one block's styling as an immutable value: background, margins, padding, box shadow,
 * per-corner border radii and border width and color. Every field defaults to null, so callers
 * pass only what they set, and the data class supplies equality and copy().
 */
package tech.talvodor.core

/**
 * Lengths and colors stay raw strings; nothing here parses or checks them.
 */
data class BlockStyles(
    val backgroundColor: String? = null,
    val backgroundImage: BackgroundImage? = null,
    val backgroundPosition: String? = null,
    val backgroundRepeat: String? = null,
    val backgroundSize: String? = null,
    val marginBottom: String? = null,
    val marginLeft: String? = null,
    val marginRight: String? = null,
    val marginTop: String? = null,
    val paddingBottom: String? = null,
    val paddingLeft: String? = null,
    val paddingRight: String? = null,
    val paddingTop: String? = null,
    val boxShadowX: String? = null,
    val boxShadowY: String? = null,
    val boxShadowBlur: String? = null,
    val boxShadowSpread: String? = null,
    val boxShadowColor: String? = null,
    val borderTopLeftRadius: String? = null,
    val borderTopRightRadius: String? = null,
    val borderBottomRightRadius: String? = null,
    val borderBottomLeftRadius: String? = null,
    val borderWidth: String? = null,
    val borderColor: String? = null,
)
