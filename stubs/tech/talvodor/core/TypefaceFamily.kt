// Stand-in for the renamed font family of the Compose text library, backed by a loaded typeface.
package tech.talvodor.core

class TypefaceFamily(@JvmField val loader: TypefaceLoader)
