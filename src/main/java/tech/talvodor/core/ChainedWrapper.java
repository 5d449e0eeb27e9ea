/*
 * BaseHandler subclass that only forwards its LiteMessage to the superclass constructor.
 */
package tech.talvodor.core;

public final class ChainedWrapper extends BaseHandler {

    public ChainedWrapper(final LiteMessage message) {
        super(message);
    }
}
