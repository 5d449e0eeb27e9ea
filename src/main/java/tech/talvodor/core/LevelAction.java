package tech.talvodor.core;

/**
 * An action applied to a receiver.
 */
public interface LevelAction {
    void applyTo(Object receiver);
}
