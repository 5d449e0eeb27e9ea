// Stand-in for Compose foundation's lazy-layout nearest-range state (renamed): first and last index states.
package tech.talvodor.core

import androidx.compose.runtime.MutableIntState

class IndexRange {
    @JvmField
    var start: MutableIntState? = null

    @JvmField
    var end: MutableIntState? = null
}
