/*
 * An EventBuilder that keeps nothing: each setter and build return this same instance unchanged,
 * so chained calls run without effect, while getResult yields null, isPending false and isReady
 * true.
 */
package tech.talvodor.core;

/**
 * An {@link EventBuilder} that ignores everything it is given.
 */
public final class NoopBuilder implements EventBuilder {
    @Override
    public final EventBuilder build() {
        return this;
    }

    @Override
    public final EventBuilder setEnabled(boolean z) {
        return this;
    }

    @Override
    public final EventBuilder reset() {
        return this;
    }

    @Override
    public final EventBuilder setCallback(CachedInfoTask task) {
        return this;
    }

    @Override
    public final EventBuilder setCount(int i) {
        return this;
    }

    @Override
    public final EventBuilder setError(Throwable th) {
        return this;
    }

    @Override
    public final EventBuilder setLevel(int i) {
        return this;
    }

    @Override
    public final EventBuilder setMessage(String str) {
        return this;
    }

    @Override
    public final EventBuilder setOptions(EventOptions options) {
        return this;
    }

    @Override
    public final EventBuilder withLabel(String str) {
        return this;
    }

    @Override
    public final EventBuilder withTag(String str) {
        return this;
    }

    @Override
    public final BuiltEvent getResult() {
        // The empty synchronized block still takes and releases this object's monitor, as a
        // locking builder would, though there is no state to guard.
        synchronized (this) {}
        return null;
    }

    @Override
    public final boolean isPending() {
        synchronized (this) {}
        return false;
    }

    @Override
    public final boolean isReady() {
        synchronized (this) {}
        return true;
    }
}
