/*
 * Message class with four int timeout fields, each starting at 1000, plus a bitField.
 * dynamicMethod dispatches on ErrorReporter.ordinal(method) and returns one of a Byte, message
 * info, a new instance, a builder, the shared default instance or a parser.
 */
package tech.talvodor.core;

public final class TimeoutSettings extends ProtoMessage {
    /**
     * Created and registered with ProtoMessage in the static initializer, before dynamicMethod can
     * return it.
     */
    private static final TimeoutSettings DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new TimeoutSettings();
        ProtoMessage.registerDefaultInstance(TimeoutSettings.class, DEFAULT_INSTANCE);
    }
    private int bitField;
    private int connectTimeout = 1000;
    private int readTimeout = 1000;
    private int writeTimeout = 1000;
    private int idleTimeout = 1000;
    private static volatile Marker2 parser;

    @Override
    public final Object dynamicMethod(int method, ProtoMessage arg) {
        // Only ordinals 0 and 2 to 6 are handled; any other value, 1 included, reaches throw null,
        // which raises NullPointerException.
        switch (ErrorReporter.ordinal(method)) {
            case 0: {
                return Byte.valueOf((byte) 1);
            }
            case 2: {
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[] {
                        "", "",
                        FieldVerifier.INSTANCE, "",
                        FieldVerifier.INSTANCE, "",
                        FieldVerifier.INSTANCE, "",
                        FieldVerifier.INSTANCE});
            }
            case 3: {
                return new TimeoutSettings();
            }
            case 4: {
                return new TimeoutSettingsBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile field is read once, then checked again
                // under the class lock, so only one ChannelHolder is stored even when threads
                // race.
                Marker2 tmpParser = parser;
                if (tmpParser == null) {
                    synchronized (TimeoutSettings.class) {
                        tmpParser = parser;
                        if (tmpParser == null) {
                            tmpParser = new ChannelHolder(DEFAULT_INSTANCE);
                            parser = tmpParser;
                        }
                    }
                }
                return tmpParser;
            }
        }
        throw null;
    }
}
