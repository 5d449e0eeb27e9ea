// Stand-in for Compose's inline-class equality helper for packed values (renamed).
package tech.talvodor.core

object PackedValues {
    @JvmStatic
    fun sameValue(a: Long, b: Long): Boolean = a == b
}
