/*
 * Pairs a custom font's name with its URL, both required.
 */
package tech.talvodor.core

data class CustomFont(
    val name: String,
    val url: String
)
