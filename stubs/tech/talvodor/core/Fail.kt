// Stand-in for renamed throw helpers of the Kotlin standard library and Guava.
package tech.talvodor.core

object Fail {
    @JvmStatic
    fun unchecked(e: Throwable): Unit = throw AssertionError(e)

    @JvmStatic
    fun outOfRange(range: IntSpan, message: StringBuilder): Unit =
        throw IllegalArgumentException(message.append(range).toString())

    @JvmStatic
    fun illegalState(message: String): Unit = throw IllegalStateException(message)
}
