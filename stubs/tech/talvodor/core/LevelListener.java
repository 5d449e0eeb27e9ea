// Stand-in for a memory-level callback of an outside library (renamed): told the trim-memory level.
package tech.talvodor.core;

public interface LevelListener {
    void onMemoryLevel(int level);
}
