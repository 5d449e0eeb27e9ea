// Stand-in for Okio's RealBufferedSource (renamed); hands on to Okio.
package tech.talvodor.core

class BufferedInput(@JvmField val source: PeekSource) {
    @JvmField
    val buffer = DataBuffer(source.source.buffer)

    fun exhausted(): Boolean = source.source.exhausted()

    fun require(byteCount: Long) {
        source.source.require(byteCount)
    }
}
