// Stand-in for Compose UI's empty Modifier companion (renamed).
package tech.talvodor.core

class EmptyModifier private constructor() : UiModifier {
    override fun then(other: UiModifier): UiModifier = other

    companion object {
        @JvmField
        val INSTANCE = EmptyModifier()
    }
}
