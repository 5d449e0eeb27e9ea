// Stand-in for the renamed error helper of the Compose UI library.
package tech.talvodor.core

object NodeErrors {
    @JvmStatic
    fun illegalState(message: String): Unit = throw IllegalStateException(message)
}
