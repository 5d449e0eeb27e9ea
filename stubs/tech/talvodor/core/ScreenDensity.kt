// Stand-in for Compose UI's Density (renamed).
package tech.talvodor.core

class ScreenDensity(@JvmField val density: Float, @JvmField val fontScale: Float)
