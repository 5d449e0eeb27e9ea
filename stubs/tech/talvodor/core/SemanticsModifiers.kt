// Stand-in for Compose foundation's lazy-layout semantics modifier (renamed).
package tech.talvodor.core

object SemanticsModifiers {
    @JvmStatic
    fun layoutSemantics(
        modifier: UiModifier,
        itemProvider: () -> Any?,
        state: LayoutSemanticState,
        orientation: LayoutOrientation,
        userScrollEnabled: Boolean,
    ): UiModifier = modifier
}
