/*
 * Builder for MessageBase messages; all behaviour comes from GeneratedBuilder.
 */
package tech.talvodor.common;

public final class MessageBuilder extends GeneratedBuilder {
    public MessageBuilder(MessageBase messageBase) {
        super(messageBase);
    }
}
