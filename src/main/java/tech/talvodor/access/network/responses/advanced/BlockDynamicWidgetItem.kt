/*
 * Holds a block's id, type, settings and styles, the last two nullable, as an AccessBlockItem.
 */
package tech.talvodor.access.network.responses.advanced

import tech.talvodor.core.BlockSettings
import tech.talvodor.core.BlockStyles

data class BlockDynamicWidgetItem(
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
) : AccessBlockItem()
