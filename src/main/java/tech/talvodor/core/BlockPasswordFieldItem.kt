/*
 * Declares an immutable password-field form block: eleven constructor properties override the
 * FormField contract, and the data class generates equality, copy and toString over all of them.
 */
package tech.talvodor.core

/**
 * Only id and type are non-null, so any other value may be absent.
 */
data class BlockPasswordFieldItem(override val fieldName: String?,
                                  override val fieldKey: String?,
                                  override val fieldValue: String?,
                                  override val fieldType: String?,
                                  override val fieldLabel: String?,
                                  override val fieldPlaceholder: String?,
                                  override val fieldRequired: Boolean?,
                                  override val id: String,
                                  override val type: String,
                                  override val settings: BlockSettings?,
                                  override val styles: BlockStyles?
) : FormField()
