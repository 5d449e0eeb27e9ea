// Stand-in for Material 3's minimum interactive size modifier (renamed).
package tech.talvodor.core

object TouchTarget {
    @JvmField
    val minimumSize: UiModifier = EmptyModifier.INSTANCE
}
