/*
 * A PayloadException that passes its error payload straight to the superclass.
 */
package tech.talvodor.core;

public final class WrappedErrorException extends PayloadException {

    public WrappedErrorException(ErrorPayload errorObject) {
        super(errorObject);
    }
}
