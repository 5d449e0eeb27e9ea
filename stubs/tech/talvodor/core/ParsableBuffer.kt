// Stand-in for the renamed parsable byte array of the media player library.
package tech.talvodor.core

class ParsableBuffer(@JvmField val data: ByteArray) {
    private var position = 0

    /**
     * Any position is accepted here, unlike media3's ParsableByteArray, which rejects one outside
     * 0 to its limit.
     */
    fun setPosition(position: Int) {
        this.position = position
    }

    fun bytesLeft(): Int = data.size - position

    fun readUnsignedByte(): Int = data[position++].toInt() and 0xff

    fun readInt(): Int =
        (readUnsignedByte() shl 24) or (readUnsignedByte() shl 16) or (readUnsignedByte() shl 8) or readUnsignedByte()

    fun readBytes(buffer: ByteArray, offset: Int, length: Int) {
        System.arraycopy(data, position, buffer, offset, length)
        position += length
    }
}
