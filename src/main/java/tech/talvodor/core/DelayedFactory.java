/*
 * Wraps another source factory so each Source it creates is wrapped in a DelayedSource with one
 * fixed delay.
 */
package tech.talvodor.core;

public final class DelayedFactory implements SourceFactory {
    public final SourceFactory delegate;
    public final long delay;

    public DelayedFactory(BaseFactory baseFactory, long delay) {
        this.delegate = baseFactory;
        this.delay = delay;
    }

    @Override
    public final Source create(RequestKey key) {
        Source source = this.delegate.create(key);
        return new DelayedSource(source, this.delay);
    }

    @Override
    public final boolean equals(Object other) {
        if(other instanceof DelayedFactory) {
            // Equal only when the delays match and the delegates are equal.
            return ((DelayedFactory)other).delay == this.delay ? Equality.areEqual(((DelayedFactory)other).delegate, this.delegate) : false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash combines the delegate's hash times 31 with the delay's hash, using the same two
        // fields as equals().
        return Long.hashCode(this.delay) + this.delegate.hashCode() * 0x1F;
    }
}
