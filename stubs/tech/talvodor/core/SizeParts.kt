// Stand-in for Compose UI's DpSize width/height accessors (renamed).
package tech.talvodor.core

object SizeParts {
    @JvmStatic
    fun width(size: Long): Float = Float.fromBits((size shr 32).toInt())

    @JvmStatic
    fun height(size: Long): Float = Float.fromBits((size and 0xFFFFFFFFL).toInt())
}
