/*
 * Wraps a ValueSupplier so the delegate is asked only until one call returns, after which get
 * hands back the cached result. Double-checked locking on a volatile flag keeps the cached path
 * lock-free, and the cache, flag and lock are transient, so serialization carries only the
 * delegate.
 */
package tech.talvodor.core;

import java.io.Serializable;

public final class MemoizedSupplier implements Serializable, ValueSupplier {

    public final ValueSupplier delegate;
    public transient Object value;
    public transient volatile boolean initialized;
    public final transient Lock2 lock = new Lock2();

    public MemoizedSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    /**
     * The transient final lock is not restored by deserialization, so a new wrapper with a fresh
     * lock and an empty cache replaces the read object.
     */
    private Object readResolve() {
        return new MemoizedSupplier(delegate);
    }

    @Override // ValueSupplier
    public final Object get() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    // If the delegate throws, initialized stays false and the next get tries
                    // again.
                    Object object = delegate.get();
                    // value is written before the volatile flag, so a thread that reads the flag
                    // as true also sees the value.
                    value = object;
                    initialized = true;
                    return object;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        Object supplier;
        if (initialized) {
            String m = String.valueOf(value);
            StringBuilder sb = new StringBuilder(m.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(m);
            sb.append(">");
            supplier = sb.toString();
        } else {
            supplier = delegate;
        }
        String m2 = supplier.toString();
        StringBuilder sb2 = new StringBuilder(m2.length() + 19);
        sb2.append("Suppliers.memoize(");
        sb2.append(m2);
        sb2.append(")");
        return sb2.toString();
    }
}
