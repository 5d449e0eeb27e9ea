/*
 * Holds an optional image name and URL, both defaulting to null.
 */
package tech.talvodor.core

data class ImageSettings(
    val name: String? = null,
    val url: String? = null
)
