// Stand-in for the renamed key type of the crypto key library that carries an output prefix.
package tech.talvodor.core

interface OutputPrefixKey : KeysetEntries.Key {
    fun outputPrefix(): Prefix

    class Prefix(@JvmField val bytes: ByteArray) {
        override fun equals(other: Any?): Boolean = other is Prefix && bytes.contentEquals(other.bytes)

        override fun hashCode(): Int = bytes.contentHashCode()
    }
}
