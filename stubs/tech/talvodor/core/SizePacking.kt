// Stand-in for Compose UI's DpSize packing (renamed): two Float bit patterns, width high, height low.
package tech.talvodor.core

object SizePacking {
    @JvmStatic
    fun pack(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}
