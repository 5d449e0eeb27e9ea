// Stand-in for Material 3's ripple factory (renamed).
package tech.talvodor.core

object Ripples {
    @JvmStatic
    fun create(radius: Float, flags: Int, bounded: Boolean): Any = Ripples
}
