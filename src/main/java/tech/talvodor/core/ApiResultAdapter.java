/*
 * BaseHandler subclass that adds nothing and only passes its HandlerOwner to the superclass.
 */
package tech.talvodor.core;

public final class ApiResultAdapter extends BaseHandler {
    public ApiResultAdapter(HandlerOwner owner) {
        super(owner);
    }
}
