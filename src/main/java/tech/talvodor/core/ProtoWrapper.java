/*
 * Passes a LiteMessage straight to BaseHandler and adds nothing.
 */
package tech.talvodor.core;

public final class ProtoWrapper extends BaseHandler {

    public ProtoWrapper(LiteMessage proto) {
        super(proto);
    }
}
