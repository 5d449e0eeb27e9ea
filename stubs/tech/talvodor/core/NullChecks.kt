// Stand-in for the Kotlin standard library's null-check intrinsics.
package tech.talvodor.core

object NullChecks {
    @JvmStatic
    fun fail(message: String): Unit = throw NullPointerException(message)
}
