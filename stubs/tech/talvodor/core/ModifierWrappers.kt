// Stand-in for Material 3's interactive-component wrapper modifier (renamed).
package tech.talvodor.core

object ModifierWrappers {
    @JvmStatic
    fun wrap(modifier: UiModifier): UiModifier = modifier
}
