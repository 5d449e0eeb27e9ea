/*
 * Protocol-buffer lite message with a version number and an optional nested settings message. A
 * shared default instance is registered when the class loads. Parsing, builders and the parser all
 * start from that instance, and dynamicMethod answers the runtime's per-kind requests for them.
 */
package tech.talvodor.core;

public final class SettingsMessage2 extends GeneratedMessageLite {
    private static volatile Marker2 parser;
    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();
    private int bitField0;
    private int version;
    private SettingsMessage3 settings;

    static {
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage2 parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) {
        // Partial parsing returns the message without checking that required fields are set.
        return (SettingsMessage2) GeneratedMessageLite.parsePartialFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Marker2 getDefaultInstance() {
        return DEFAULT_INSTANCE.getDefault();
    }

    public final int getVersion() {
        return this.version;
    }

    public final SettingsMessage3 getSettings() {
        // The getter never returns null: when no settings were set, it falls back to the nested
        // type's default instance.
        SettingsMessage3 defaultSettings = this.settings;
        if (defaultSettings == null) {
            return SettingsMessage3.getDefaultInstance();
        }
        return defaultSettings;
    }

    public final void setSettings(SettingsMessage3 settings) {
        this.settings = settings;
        // Bit 0 of bitField0 marks the settings field as present.
        this.bitField0 |= 1;
    }

    @Override
    public final Object dynamicMethod(int methodId, GeneratedMessageLite generatedMessageLite) {
        // The kind chooses what is returned. Kind 0 returns the byte 1, 2 the message info, 3 a
        // new empty message, 4 a builder, 5 the default instance and 6 the shared parser. Any
        // other kind, including 1, throws a NullPointerException.
        int kind = CrashReporter.getKind(methodId);
        if (kind != 0) {
            if (kind == 2) {
                Object[] objects = {"", "", ""};
                SettingsMessage2 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objects);
            }
            if (kind != 3) {
                if (kind != 4) {
                    if (kind != 5) {
                        if (kind != 6) {
                            throw null;
                        }
                        Marker2 localParser = parser;
                        // Double-checked locking on the volatile field creates the parser once,
                        // even when several threads ask for it at the same time.
                        if (localParser == null) {
                            synchronized (SettingsMessage2.class) {
                                localParser = parser;
                                if (localParser == null) {
                                    localParser = new ChannelHolder(DEFAULT_INSTANCE);
                                    parser = localParser;
                                }
                            }
                        }
                        return localParser;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new SettingsBuilder(DEFAULT_INSTANCE);
            }
            return new SettingsMessage2();
        }
        return Byte.valueOf((byte) 1);
    }
}
