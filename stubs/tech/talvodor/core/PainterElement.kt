// Stand-in for Compose UI's painter modifier element (renamed).
package tech.talvodor.core

class PainterElement(
    @JvmField val painter: ImagePainter,
    @JvmField val alignment: AlignmentSpec,
    @JvmField val scale: ScaleMode,
    @JvmField val alpha: Float,
    @JvmField val filter: TintFilter?,
) : UiModifier
