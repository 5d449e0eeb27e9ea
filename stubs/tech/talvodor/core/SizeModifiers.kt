// Stand-in for Compose foundation's size modifiers (renamed).
package tech.talvodor.core

object SizeModifiers {
    @JvmStatic
    fun size(modifier: UiModifier, width: Float, height: Float): UiModifier = modifier
}
