// Stand-in for Compose foundation's beyond-bounds layout scope (renamed).
package tech.talvodor.core

class BoundsScope(@JvmField val layout: BeyondBoundsLayout, @JvmField val interval: ValueRef, @JvmField val direction: Int)
