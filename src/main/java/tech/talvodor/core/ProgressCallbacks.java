package tech.talvodor.core;

/**
 * Callbacks for a time update, a chunk notice with an int and a long, and a read from a MediaInput
 * that returns a boolean.
 */
public interface ProgressCallbacks {
    void onTimeUpdate(long j);

    void onChunk(int i, long j);

    boolean readData(MediaInput input, long j);
}
