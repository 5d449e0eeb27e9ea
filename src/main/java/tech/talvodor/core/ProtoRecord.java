/*
 * Message type holding a sequence number, one primitive list and four message lists, registered as
 * the default instance when the class loads. dynamicMethod maps its selector through
 * ErrorReporter.classify and returns the matching artifact: byte 1, message info, a new instance,
 * a factory, the default instance or a lazily created parser.
 */
package tech.talvodor.core;

public final class ProtoRecord extends LiteMessage {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private long sequence_;
    private PrimitiveList ids_ = PrimitiveArrayList.EMPTY;
    private MessageList kinds_ = MessageArrayList.EMPTY;
    /**
     * Chained initializers make kinds_, levels_, messages_ and payloads_ all start as the same
     * MessageArrayList.EMPTY reference.
     */
    private MessageList levels_ = kinds_;
    private MessageList messages_ = levels_;
    private MessageList payloads_ = messages_;

    private static volatile Marker2 PARSER = null;

    static {
        DEFAULT_INSTANCE = new ProtoRecord();
        LiteMessage.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage other) {
        switch (ErrorReporter.classify(i)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", "", "", "", ""};
                return new RawMessageInfo2(ProtoRecord.DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3: {
                return new ProtoRecord();
            }
            case 4: {
                return new MessageFactory(ProtoRecord.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoRecord.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile PARSER creates at most one ChannelHolder
                // even under concurrent first calls, and publishes it fully built to other
                // threads.
                Marker2 parser = ProtoRecord.PARSER;
                if (parser == null) {
                    synchronized (ProtoRecord.class) {
                        parser = ProtoRecord.PARSER;
                        if (parser == null) {
                            parser = new ChannelHolder(ProtoRecord.DEFAULT_INSTANCE);
                            ProtoRecord.PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            // Classification 1 and any unlisted value end here with a NullPointerException.
            default: {
                throw null;
            }
        }
    }
}
