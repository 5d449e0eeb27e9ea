// Stand-in for the renamed byte-string view of the protocol-buffers library.
package tech.talvodor.core

interface ByteView {
    fun size(): Int

    fun byteAt(index: Int): Byte
}
