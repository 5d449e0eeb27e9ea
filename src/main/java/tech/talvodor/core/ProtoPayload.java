/*
 * Protobuf-lite style message with a name string and an items field. Its one default instance is
 * created and registered with i6c when the class loads. The runtime asks u for everything else by
 * operation index: a constant byte, message info naming PayloadItem, a new instance, a
 * MessageFactory, the default instance, or the lazily created parser.
 */
package tech.talvodor.core;

public final class ProtoPayload extends i6c {
    public static final int DEFAULT_FLAG;
    private static final ProtoPayload DEFAULT_INSTANCE;
    private static volatile Marker2 parser;
    private String name = "";
    private StringField items = EmptyString.INSTANCE;

    static {
        DEFAULT_FLAG = 0;
        ProtoPayload protoPayload = new ProtoPayload();
        DEFAULT_INSTANCE = protoPayload;
        // Registering inside the static initializer guarantees the default instance exists before
        // any u call returns it.
        i6c.s(ProtoPayload.class, protoPayload);
    }

    // Answers the message runtime's requests, selected by operation index.
    @Override
    public final Object u(int method, i6c message) {
        // Indexes 1 and anything above 6 reach the default branch.
        int methodIndex = ErrorReporter.getMethodIndex(method);
        switch (methodIndex) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", PayloadItem.class};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoPayload();
            case 4:
                return new MessageFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Marker2 localParser = parser;
                // Double-checked locking: the volatile read skips the class lock once parser is
                // set, and the second read inside the lock stops two threads from each creating a
                // ChannelHolder.
                if (localParser == null) {
                    synchronized (ProtoPayload.class) {
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new ChannelHolder(DEFAULT_INSTANCE);
                            parser = localParser;
                        }
                    }
                }
                return localParser;
            default:
                // Throwing null raises a NullPointerException for unhandled indexes such as 1.
                throw null;
        }
    }
}
