/*
 * Wraps a FunctionTarget so wrappers compare and hash by delegate. equals accepts any object that
 * is both FunctionBase and FunctionWithDelegate and compares its delegate, and hashCode is the
 * delegate's hash.
 */
package tech.talvodor.core;

public final class FunctionWrapper implements FunctionBase, FunctionWithDelegate {
    public final FunctionTarget delegate;

    public FunctionWrapper(FunctionTarget delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof FunctionBase && other instanceof FunctionWithDelegate) {
            return this.delegate.equals(((FunctionWithDelegate) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final CallableFunction getFunctionDelegate() {
        return this.delegate;
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
}
