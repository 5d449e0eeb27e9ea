/*
 * Carries a block's id, type and nullable settings and styles; data-class equality compares all
 * four.
 */
package tech.talvodor.access.network.responses.advanced

import tech.talvodor.core.BlockSettings
import tech.talvodor.core.BlockStyles

data class BlockDynamicTextItem(
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
) : AccessBlockItem()
