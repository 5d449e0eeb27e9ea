// Stand-in for protobuf's built-in MessageInfoFactory instances (renamed); this build has no generated messages,
// so none of them describes a class.
package tech.talvodor.core;

public final class MessageInfoFactories implements MessageInfoFactory {
    public static final MessageInfoFactories DEFAULT = new MessageInfoFactories((byte) 0);

    public final byte kind;

    public MessageInfoFactories(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        return false;
    }
}
