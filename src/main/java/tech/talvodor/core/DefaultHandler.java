/*
 * Subclass of BaseHandler that only forwards the ProtoMessage to its parent constructor.
 */
package tech.talvodor.core;

public final class DefaultHandler extends BaseHandler {

    public DefaultHandler(ProtoMessage message) {
        super(message);
    }
}
