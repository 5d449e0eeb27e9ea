package tech.talvodor.core;

/**
 * Declares no members, so subclasses inherit only Object behavior.
 */
public abstract class NoOpBase {
}
