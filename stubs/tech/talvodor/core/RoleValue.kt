// Stand-in for Compose UI's semantics Role (renamed).
package tech.talvodor.core

class RoleValue(@JvmField val value: Int)
