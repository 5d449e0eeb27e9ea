// Stand-in for Compose foundation's pager semantic state (renamed).
package tech.talvodor.core

class PagerSemanticState(@JvmField val state: ScrollableListState) : LayoutSemanticState
