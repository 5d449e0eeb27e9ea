// Stand-in for the renamed prefix map of the crypto key library: entries grouped by output prefix.
package tech.talvodor.core

class PrefixMap(@JvmField val map: Map<Any, List<PrimitiveEntry>>)
