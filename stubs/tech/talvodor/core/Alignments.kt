// Stand-in for Compose UI's Alignment companion (renamed).
package tech.talvodor.core

object Alignments {
    @JvmField
    val center = AlignmentSpec(0.0F, 0.0F)
}
