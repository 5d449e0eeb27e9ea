// Stand-in for Compose UI's clip modifier (renamed).
package tech.talvodor.core

object Clips {
    @JvmStatic
    fun clip(modifier: UiModifier, shape: ComponentShape): UiModifier = modifier
}
