/*
 * Immutable value holding a block field's name, key, value, type, label, placeholder and required
 * flag, plus block id, type, settings and styles.
 */
package tech.talvodor.core

internal data class BlockEmailFieldItem(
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
    override val styles: BlockStyles?
) : BlockFieldItem()
