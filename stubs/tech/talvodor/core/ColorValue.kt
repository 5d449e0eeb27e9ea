// Stand-in for Compose UI's packed Color (renamed): sRGB colours keep ARGB in the high 32 bits.
package tech.talvodor.core

class ColorValue(@JvmField val value: Long) {
    companion object {
        const val TRANSPARENT: Long = 0L

        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long {
            val a = (alpha.coerceIn(0.0F, 1.0F) * 255.0F + 0.5F).toLong()
            return (color and 0x00FFFFFFFFFFFFFFL) or (a shl 56)
        }
    }
}
