// Stand-in for Material 3's IconButtonColors (renamed): the four packed colours of an icon button.
package tech.talvodor.core

class ButtonColors(
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val disabledContainerColor: Long,
    @JvmField val disabledContentColor: Long,
)
