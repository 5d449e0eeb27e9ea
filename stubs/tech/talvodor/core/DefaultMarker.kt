// Stand-in for a library's renamed default-marker value (a kind code).
package tech.talvodor.core

class DefaultMarker(@JvmField val kind: Int)
