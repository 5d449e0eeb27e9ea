/*
 * Protocol buffers lite message with a presence bitfield, two ints and a string; handleOperation
 * answers runtime requests by the index that ErrorReporter.toIndex gives.
 */
package tech.talvodor.core;

public final class ProtoMessage5 extends GeneratedMessageLite {
    private static final ProtoMessage5 defaultInstance;
    private static volatile Marker2 parser;
    private int bitField0;
    private int intFieldA;
    private int intFieldB;
    private String stringField = "";

    static {
        // The default instance is built and registered once, when the class initializes.
        ProtoMessage5 protoMessage5 = new ProtoMessage5();
        defaultInstance = protoMessage5;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage5.class, protoMessage5);
    }

    @Override
    public final Object handleOperation(int i, GeneratedMessageLite generatedMessageLite) {
        // Index 0 yields the byte 1, 2 the message info, 3 a new instance, 4 a builder on the
        // default instance, 5 the default instance itself and 6 the parser.
        int operation = ErrorReporter.toIndex(i);
        if (operation == 0) {
            return (byte) 1;
        }
        if (operation == 2) {
            return new RawMessageInfo2(defaultInstance, "", new Object[]{"", "", "", EnumVerifier.instance, ""});
        }
        if (operation == 3) {
            return new ProtoMessage5();
        }
        if (operation == 4) {
            return new MessageBuilder5(defaultInstance);
        }
        if (operation == 5) {
            return defaultInstance;
        }
        if (operation != 6) {
            throw null;
        }
        // The volatile parser is read once without the lock; only a null result enters the class
        // lock, where it is read again, so at most one ChannelHolder is created.
        Marker2 marker2 = parser;
        if (marker2 != null) {
            return marker2;
        }
        synchronized (ProtoMessage5.class) {
            Marker2 current = parser;
            marker2 = current;
            if (current == null) {
                ChannelHolder channelHolder = new ChannelHolder(defaultInstance);
                parser = channelHolder;
                marker2 = channelHolder;
            }
        }
        return marker2;
    }
}
