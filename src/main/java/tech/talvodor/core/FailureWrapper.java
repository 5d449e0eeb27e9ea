/*
 * Passes its WrappedMessage unchanged to the ClientWrapperBase constructor and adds nothing.
 */
package tech.talvodor.core;

public final class FailureWrapper extends ClientWrapperBase {
    public FailureWrapper(WrappedMessage message) {
        super(message);
    }
}
