// Stand-in for Compose UI's Shape (renamed).
package tech.talvodor.core

class ComponentShape(@JvmField val key: Int)
