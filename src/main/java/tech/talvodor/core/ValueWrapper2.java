/*
 * Abstract future type whose wrap method returns an existing ValueWrapper2 as it is and wraps any
 * other ListenableFuture in a ForwardingValueWrapper, so wrapping twice adds no layer.
 */
package tech.talvodor.core;

public abstract class ValueWrapper2 extends FutureBase {
    public static ValueWrapper2 wrap(ListenableFuture listenableFuture) {
        if (listenableFuture instanceof ValueWrapper2) {
            return (ValueWrapper2) listenableFuture;
        }
        return new ForwardingValueWrapper(listenableFuture);
    }
}
