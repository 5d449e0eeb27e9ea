/*
 * Message type with four int fields. Its default instance is registered at class load, and
 * dynamicMethod answers numbered requests.
 */
package tech.talvodor.core;

public final class ConfigProto extends LiteBase {
    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();
    private int valueD;
    private int valueE;
    private int valueF;
    private int valueG;

    static {
        LiteBase.registerDefaultInstance(ConfigProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, LiteBase argument) {
        // With the shift by one, request 1 returns the byte 1, 3 RawMessageInfo, 4 a new
        // ConfigProto, 5 a ConfigHolder and 6 the default instance. Request 2 and any other value
        // throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", FieldTypes.VALUE_TYPE, "", ""};
                ConfigProto defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ConfigProto();
            case 4:
                return new ConfigHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
