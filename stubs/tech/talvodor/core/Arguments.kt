// Stand-in for the renamed argument-check helper of the I/O library.
package tech.talvodor.core

object Arguments {
    @JvmStatic
    fun invalid(message: String): Unit = throw IllegalArgumentException(message)
}
