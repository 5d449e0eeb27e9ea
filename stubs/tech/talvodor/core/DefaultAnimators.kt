// Stand-in for Compose foundation's default lazy item animator (renamed).
package tech.talvodor.core

object DefaultAnimators {
    @JvmField
    val standard: Any = DefaultAnimators
}
