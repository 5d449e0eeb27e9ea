// Stand-in for the renamed prefixed primitive wrapper of the crypto key library.
package tech.talvodor.core

class PrefixedPrimitive(@JvmField val prefixMap: PrefixMap)
