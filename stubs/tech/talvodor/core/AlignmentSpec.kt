// Stand-in for Compose UI's BiasAlignment (renamed).
package tech.talvodor.core

class AlignmentSpec(@JvmField val horizontalBias: Float, @JvmField val verticalBias: Float)
