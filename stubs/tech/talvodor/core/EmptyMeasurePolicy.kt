// Stand-in for Compose UI's measure policy for an empty layout (renamed).
package tech.talvodor.core

class EmptyMeasurePolicy private constructor() {
    companion object {
        @JvmField
        val INSTANCE = EmptyMeasurePolicy()
    }
}
