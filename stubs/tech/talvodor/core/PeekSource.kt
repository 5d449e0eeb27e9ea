// Stand-in for Okio's PeekSource (renamed): reads a buffer without consuming it; hands on to Okio.
package tech.talvodor.core

class PeekSource(@JvmField val upstream: DataBuffer) {
    @JvmField
    val source: okio.BufferedSource = upstream.delegate.peek()
}
