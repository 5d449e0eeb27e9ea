/*
 * A Block subtype that carries string content alongside the shared block fields.
 */
package tech.talvodor.core

data class BlockTextItem(
    val content: String,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
) : Block()
