/*
 * Palette entry pairing a colour value string with inherited identity fields.
 */
package tech.talvodor.core

data class ColorPaletteDefinitionColor(
    val value: String,
    override val type: String,
    override val key: String,
    override val label: String?
) : ColorPaletteDefinition()
