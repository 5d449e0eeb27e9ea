/*
 * Carries one form field that has a list of options, together with its block id, type, settings
 * and styles, as a FormItem; being a data class, equality and copy cover every field.
 */
package tech.talvodor.core

data class BlockSelectFieldItem (
    override val fieldName: String?,
    override val fieldKey: String?,
    override val fieldValue: String?,
    override val fieldType: String?,
    override val fieldLabel: String?,
    override val fieldPlaceholder: String?,
    override val fieldRequired: Boolean?,
    override val fieldOptions: List<FormFieldOption>,

    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
): FormItem()
