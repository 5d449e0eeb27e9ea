// Stand-in for Okio's Buffer (renamed); hands on to Okio.
package tech.talvodor.core

class DataBuffer(@JvmField val delegate: okio.Buffer) {
    constructor() : this(okio.Buffer())

    fun getByte(pos: Long): Byte = delegate[pos]

    fun readCodePoint(): Int = delegate.readUtf8CodePoint()
}
