/*
 * Caches the first value produced by a wrapped provider and returns it on every later call. A
 * private sentinel marks the not-yet-computed state, so a null result is cached too. wrap returns
 * an existing MemoizedProvider unchanged instead of nesting it again.
 */
package tech.talvodor.core;

/**
 * Wraps a provider so that its value is computed only once, using double-checked locking.
 */
public final class MemoizedProvider implements ValueProvider, LazyValue {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile ValueProvider provider;

    public MemoizedProvider(ValueProvider provider) {
        this.provider = provider;
    }

    public static ValueProvider wrap(ValueProvider provider) {
        return provider instanceof MemoizedProvider ? provider : new MemoizedProvider(provider);
    }

    @Override
    public final Object get() {
        // Fast path: once instance holds a value, the volatile read returns it without taking the
        // lock.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // The lock is reentrant, so provider.get() can call back into this object and
                    // set instance first; a different value from that nested call is rejected.
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // Dropping the provider lets it be released; later calls stop at the instance
                    // check and never dereference it.
                    provider = null;
                }
            }
        }
        return result;
    }
}
