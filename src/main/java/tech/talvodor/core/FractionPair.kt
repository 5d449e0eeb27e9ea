/*
 * Pairs two fraction sources to pick a valid fraction and to run both in order.
 */
package tech.talvodor.core

class FractionPair(
    val first: FractionSource,
    val second: FractionSource
) {
    /**
     * The first value within 0 to 1 inclusive wins, else 1.0. For example, 1.5 then 0.3 gives 0.3.
     */
    fun resolveFraction(): Double {
        val firstValue = first.value()?.toDouble()
        if (firstValue != null && firstValue in 0.0..1.0) return firstValue

        val secondValue = second.value()?.toDouble()
        if (secondValue != null && secondValue in 0.0..1.0) return secondValue

        return 1.0
    }

    suspend fun runSequentially() {
        first.execute()
        second.execute()
    }
}
