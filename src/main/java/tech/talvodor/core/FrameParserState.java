/*
 * Mutable state for a parser: the given sink, a scratch buffer with a bit reader built over it,
 * current and previous headers, two sparse arrays, counters, positions and flags. Only the two
 * mode flags are fixed at construction.
 */
package tech.talvodor.core;

import android.util.SparseArray;

public final class FrameParserState {
    public final Sink source;
    public byte[] buffer;
    public final BitReader reader;
    public FrameHeader current;
    public FrameHeader previous;
    public long lastTimestamp;
    public final SparseArray tracks;
    public final SparseArray sampleTables;
    public int frameCount;
    public int frameSize;
    public long position;
    public long limit;
    public long lastSequence;
    public final boolean allowLongPrefix;
    public final boolean useStrictMode;
    public boolean hasKeyFrame;
    public boolean hasPendingData;
    public boolean seenPps;
    public boolean seenSps;

    public FrameParserState(Sink source, boolean allowLongPrefix, boolean useStrictMode) {
        super();
        this.source = source;
        this.allowLongPrefix = allowLongPrefix;
        this.useStrictMode = useStrictMode;
        this.tracks = new SparseArray();
        this.sampleTables = new SparseArray();
        this.current = new FrameHeader();
        this.previous = new FrameHeader();
        // Starts at 128 bytes; the field is not final, so it can be replaced with a larger array.
        this.buffer = new byte[0x80];
        this.reader = new BitReader(this.buffer, 0, 0, (byte) 0);
        this.hasKeyFrame = false;
        this.hasPendingData = false;
        // Only previous gets hasType and isComplete cleared here; current keeps whatever
        // FrameHeader's constructor sets.
        this.previous.hasType = false;
        this.previous.isComplete = false;
    }

}
