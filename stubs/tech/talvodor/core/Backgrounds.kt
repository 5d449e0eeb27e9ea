// Stand-in for Compose foundation's background modifier (renamed).
package tech.talvodor.core

object Backgrounds {
    @JvmStatic
    fun background(modifier: UiModifier, color: Long, shape: ComponentShape): UiModifier = modifier
}
