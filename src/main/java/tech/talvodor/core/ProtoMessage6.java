/*
 * Protobuf-lite message holding a primary message, a settings message and an interval that
 * defaults to 1000. dispatchMessage answers the runtime's requests according to the code that
 * ErrorReporter.classify returns. One default instance is registered in a static block, and a
 * parser is created lazily on first request.
 */
package tech.talvodor.core;

public final class ProtoMessage6 extends GeneratedMessageLite {
    public static final int FIELD_ONE = 1;
    public static final int FIELD_TWO = 2;
    public static final int FIELD_THREE = 3;
    private static volatile Marker2 PARSER;
    private static final ProtoMessage6 DEFAULT_INSTANCE = new ProtoMessage6();
    private int bitField;
    private PrimaryMessage primary;
    private SettingsProto secondary;
    private int intervalMillis = 1000;

    @Override
    public final Object dispatchMessage(int visitor, GeneratedMessageLite arg) {
        // Code 0 returns byte 1, 2 a RawMessageInfo2, 3 a new instance, 4 a MessageFactory, 5 the
        // default instance, and 6 breaks out to return the parser; any other code throws a
        // NullPointerException.
        switch (ErrorReporter.classify(visitor)) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] oblObs = new Object[]{"", "", ProtoDefaults.FIELD_INFO, "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", oblObs);
            }
            case 3: {
                return new ProtoMessage6();
            }
            case 4: {
                return new MessageFactory(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                break;
            }
            default: {
                throw null;
            }
        }
        // Double-checked locking on the volatile PARSER means that concurrent first calls create
        // one ChannelHolder. The second read inside the lock picks up a parser already set by
        // another thread.
        Marker2 dataParser2 = PARSER;
        if (dataParser2 == null) {
            synchronized (ProtoMessage6.class) {
                dataParser2 = PARSER;
                if (dataParser2 == null) {
                    dataParser2 = new ChannelHolder(DEFAULT_INSTANCE);
                    PARSER = dataParser2;
                }
            }
        }
        return dataParser2;
    }


    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage6.class, DEFAULT_INSTANCE);
    }

}
