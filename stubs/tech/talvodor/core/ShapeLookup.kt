// Stand-in for Material 3's shape-token lookup (renamed).
package tech.talvodor.core

object ShapeLookup {
    @JvmStatic
    fun resolve(key: Int): ComponentShape = ComponentShape(key)
}
