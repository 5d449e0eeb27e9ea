// Stand-in for Compose UI's Modifier (renamed): an ordered chain of modifier elements.
package tech.talvodor.core

interface UiModifier {
    fun then(other: UiModifier): UiModifier = if (other === EmptyModifier.INSTANCE) this else Chain(this, other)

    class Chain(@JvmField val outer: UiModifier, @JvmField val inner: UiModifier) : UiModifier
}
