/*
 * Holds one phone input block as a form field; only id and type are required, every field
 * property, settings and styles may be null.
 */
package tech.talvodor.core

data class BlockPhoneFieldItem(
    override val fieldName: String?,
    override val fieldKey: String?,
    override val fieldValue: String?,
    override val fieldType: String?,
    override val fieldLabel: String?,
    override val fieldPlaceholder: String?,
    override val fieldRequired: Boolean?,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?,
): FormField()
