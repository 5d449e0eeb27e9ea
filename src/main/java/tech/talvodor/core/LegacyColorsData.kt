package tech.talvodor.core

/** Holds the six legacy color values for buttons, links and background. */
data class LegacyColorsData(
    val buttonsColor: String? = null,
    val buttonsTextColor: String? = null,
    val buttonsActiveColor: String? = null,
    val buttonsDisabledColor: String? = null,
    val linksColor: String? = null,
    val backgroundColor: String? = null
)
