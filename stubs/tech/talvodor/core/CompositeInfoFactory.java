// Stand-in for protobuf's CompositeMessageInfoFactory (renamed): asks each factory in turn.
package tech.talvodor.core;

public final class CompositeInfoFactory implements MessageInfoFactory {
    public MessageInfoFactory[] factories = new MessageInfoFactory[0];

    @Override
    public boolean isSupported(Class<?> messageType) {
        for (MessageInfoFactory factory : factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }
}
