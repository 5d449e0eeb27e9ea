/*
 * Holds a single option's string value, with data-class equality and copy.
 */
package tech.talvodor.core

data class FieldOption(
    val value: String,
)
