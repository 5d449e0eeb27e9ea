/*
 * Message type with three int fields and field-number constants 1 and 2. Its default instance is
 * registered at class load, and dynamicMethod answers numbered requests, creating a ChannelHolder
 * parser on first use.
 */
package tech.talvodor.core;

public final class SettingsProto extends LiteMessage {
    public static final int FIELD_ONE_FIELD_NUMBER = 1;
    public static final int FIELD_TWO_FIELD_NUMBER = 2;
    private static volatile Marker2 PARSER;
    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
    private int valueC;
    private int valueD;
    private int valueE;

    static {
        LiteMessage.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage argument) {
        // After ErrorReporter.ordinalOf, 0 returns the byte 1, 2 message info, 3 a new instance, 4
        // a ProtoMessageFactory, 5 the default instance and 6 the parser. Request 1 and any other
        // value throw.
        switch (ErrorReporter.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                SettingsProto defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objects);
            case 3:
                return new SettingsProto();
            case 4:
                return new ProtoMessageFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER builds one ChannelHolder even when
                // threads race. The lock is taken only while the field is still null.
                Marker2 parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ChannelHolder(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }
}
