/*
 * Passes a ProtoMessage straight to the BaseHandler constructor.
 */
package tech.talvodor.core;

public final class ClientWrapper extends BaseHandler {
    public ClientWrapper(ProtoMessage inner) {
        super(inner);
    }
}
