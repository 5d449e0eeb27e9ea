/*
 * Block variant that holds only the shared id, type, settings and styles fields.
 */
package tech.talvodor.core

data class BlockUnknownItem(
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
    ) : Block()
