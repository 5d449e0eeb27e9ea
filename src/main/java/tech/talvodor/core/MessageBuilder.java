/*
 * Thin subclass of BaseHandler that only passes its origin message to the parent constructor.
 */
package tech.talvodor.core;

public final class MessageBuilder extends BaseHandler {
    public MessageBuilder(GeneratedMessageLite origin) {
        super(origin);
    }
}
