// Stand-in for Compose foundation's Orientation (renamed).
package tech.talvodor.core

enum class LayoutOrientation {
    Vertical,
    Horizontal,
}
