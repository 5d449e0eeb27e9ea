/*
 * Immutable data holder for a radio form field block, joining its field data and options with the
 * block's id, type, settings and styles.
 */
package tech.talvodor.core

/**
 * Only fieldOptions, id and type are non-null.
 */
data class BlockRadioFieldItem (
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
    override val styles: BlockStyles?,
) : FormFieldItem()
