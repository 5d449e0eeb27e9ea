// Stand-in for the renamed entry of a primitive set of the crypto key library.
package tech.talvodor.core

class PrimitiveEntry(@JvmField val primitive: CryptoPrimitive, @JvmField val id: Int)
