/*
 * Adapts a block entry into an AccessBlockItem by overriding its id, type, settings and styles.
 */
package tech.talvodor.access.network.responses.advanced

import tech.talvodor.core.BlockSettings
import tech.talvodor.core.BlockStyles

/**
 * Settings and styles may be null, while id and type are always required.
 */
data class BlockDynamicActionItem(
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
): AccessBlockItem()
