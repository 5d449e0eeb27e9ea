package tech.talvodor.core;

/**
 * getValue is untyped, so callers must cast the returned Object.
 */
public interface ValueProvider extends ActionHandler {
    Object getValue();
}
