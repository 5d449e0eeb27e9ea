// Stand-in for media3's MediaChunkIterator (renamed internal).
package tech.talvodor.core;

public interface ChunkIterator {
    boolean next();

    long getChunkStartTimeUs();

    long getChunkEndTimeUs();

    void reset();
}
