/*
 * Pairs an int index with a ByteBuffer reference; both are public final fields set once by the
 * constructor.
 */
package tech.talvodor.core;

import java.nio.ByteBuffer;

public final class ByteBufferEntry {
    public final int index;
    public final ByteBuffer buffer;

    public ByteBufferEntry(int index, ByteBuffer buffer) {
        this.index = index;
        this.buffer = buffer;
    }
}
