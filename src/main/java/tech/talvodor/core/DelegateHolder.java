package tech.talvodor.core;

/**
 * Builder subclass that only hands its message to GeneratedBuilder.
 */
public final class DelegateHolder extends GeneratedBuilder {
    public DelegateHolder(MessageBase message) {
        super(message);
    }
}
