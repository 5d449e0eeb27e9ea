package tech.talvodor.core;

public abstract class FallbackSource {
    /**
     * The default supplies no Source, so callers receive null unless a subclass overrides this.
     */
    public Source provide() {
        return null; // Can be overridden by subclasses
    }
}
