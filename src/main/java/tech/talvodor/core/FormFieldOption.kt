/*
 * Holds one option as a title and value pair, both non-null.
 */
package tech.talvodor.core

data class FormFieldOption(
  val title: String,
  val value: String
)
