package tech.talvodor.core;

/**
 * Exposes a bound target and an offset; isEnabled defaults to false.
 */
public interface ViewSource {
    ViewTarget getTarget();

    long getOffset();

    void bind(ViewTarget target);

    default boolean isEnabled() {
        return false;
    }
}
