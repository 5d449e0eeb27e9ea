/*
 * Holds a block's heading level, id, type and optional settings and styles as an AccessBlockItem.
 */
package tech.talvodor.access.network.responses.advanced

import tech.talvodor.core.BlockSettings
import tech.talvodor.core.BlockStyles

data class BlockDynamicTitleItem(
    val headingLevel: String,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
) : AccessBlockItem()
