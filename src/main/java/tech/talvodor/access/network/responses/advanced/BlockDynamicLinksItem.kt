/*
 * Represents one block as an AccessBlockItem: a required id and type, plus nullable settings and
 * styles.
 */
package tech.talvodor.access.network.responses.advanced

import tech.talvodor.core.BlockSettings
import tech.talvodor.core.BlockStyles

data class BlockDynamicLinksItem(
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
) : AccessBlockItem()
