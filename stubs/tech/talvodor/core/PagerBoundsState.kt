// Stand-in for Compose foundation's pager beyond-bounds state (renamed).
package tech.talvodor.core

class PagerBoundsState(@JvmField val state: ScrollableListState)
