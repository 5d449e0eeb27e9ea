package tech.talvodor.core

// ─────────────────────────────────────────────────────────────────────────────
// Title
// ─────────────────────────────────────────────────────────────────────────────

data class BlockTitleItem(
    val content: String,
    val headingLevel: String? = null,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
) : FormItem()
