package tech.talvodor.core;

public final class DelegateHolder implements ValueProvider {
    public final ValueHolder delegate;

    public DelegateHolder(ValueHolder delegate) {
        this.delegate = delegate;
    }
}
