// Stand-in for Material 3's icon-button tokens and the foundation clickable modifier (renamed).
package tech.talvodor.core

object UiTokens {
    const val fullShapeKey: Int = 0
    const val iconSize: Float = 24.0F
    const val buttonPadding: Float = 8.0F

    @JvmStatic
    fun clickable(
        modifier: UiModifier,
        interactionSource: InteractionTracker,
        indication: Any?,
        enabled: Boolean,
        role: RoleValue,
        onClick: () -> Unit,
        flags: Int,
    ): UiModifier = modifier
}
