/*
 * Adds nothing to ClientWrapperBase; it only passes the message to that base.
 */
package tech.talvodor.core;

public final class LiteClient extends ClientWrapperBase {

    public LiteClient(ProtoMessage message) {
        super(message);
    }

}
