package tech.talvodor.core;

/**
 * Receives a level from a LevelAction.
 */
public interface LevelTarget {
    void applyLevel(int level);
}
