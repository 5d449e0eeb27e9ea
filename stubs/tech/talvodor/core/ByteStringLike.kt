// Stand-in for the renamed byte-string type of the protocol-buffers library.
package tech.talvodor.core

interface ByteStringLike {
    fun size(): Int

    fun byteAt(index: Int): Byte
}
