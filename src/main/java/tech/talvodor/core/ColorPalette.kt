/*
 * Names a palette and holds its style definitions, optional preview and source.
 */
package tech.talvodor.core

data class ColorPalette(
    val id: String,
    val name: String,
    val styles: List<ColorPaletteDefinition>,
    val preview: List<String>?,
    val source: String?,
)
