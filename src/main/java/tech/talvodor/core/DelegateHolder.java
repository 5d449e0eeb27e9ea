package tech.talvodor.core;

/**
 * Builder subclass that only hands its message to GeneratedBuilder.
 */
public final class DelegateHolder extends GeneratedBuilder {
    public DelegateHolder(MessageBase message) {
        super(message);
    }

    /**
     * The second class that was named DelegateHolder: holds a ValueHolder and gives it as its value.
     */
    public static final class OfValueHolder implements ValueProvider {
        public final ValueHolder delegate;

        public OfValueHolder(ValueHolder delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object get() {
            return delegate;
        }
    }
}
