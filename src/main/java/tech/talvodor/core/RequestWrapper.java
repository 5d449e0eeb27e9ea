/*
 * A concrete BaseRequest that only passes its dispatcher to the superclass constructor.
 */
package tech.talvodor.core;

public final class RequestWrapper extends BaseRequest {

    public RequestWrapper(RequestDispatcher dispatcher) {
        super(dispatcher);
    }
}
