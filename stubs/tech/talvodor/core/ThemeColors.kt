// Stand-in for Material 3's ColorScheme (renamed), with its cached icon-button colours.
package tech.talvodor.core

class ThemeColors {
    @JvmField
    var cachedButtonColors: ButtonColors? = null
}
