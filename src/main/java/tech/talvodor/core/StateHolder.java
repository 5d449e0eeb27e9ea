/*
 * Wraps a single HeldState delegate fixed at construction.
 */
package tech.talvodor.core;

public final class StateHolder {
    public final HeldState delegate;

    public StateHolder(HeldState delegate) {
        this.delegate = delegate;
    }
}
