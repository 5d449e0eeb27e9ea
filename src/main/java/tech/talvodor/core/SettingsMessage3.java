/*
 * Holds a protobuf-lite style message with a text string and a StyleConfig, built on
 * GeneratedMessageLite. A single DEFAULT_INSTANCE, registered when the class loads, is the
 * prototype for parsing, building and default lookups. dynamicMethod answers the runtime's
 * requests for a new instance, a builder, the default instance, the parser or the message info.
 * Only config presence is tracked, through bit 1 of bitField0_.
 */
package tech.talvodor.core;

public final class SettingsMessage3 extends GeneratedMessageLite {
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private static volatile Marker2 PARSER;
    private int bitField0_ = 0;
    private StyleConfig config_;
    private String text_ = "";

    public static SettingsMessage3 parseFrom(ByteString data, ExtensionRegistry extensionRegistry) {
        // Parsing starts from DEFAULT_INSTANCE, which the static initializer sets before any
        // static method can run.
        return (SettingsMessage3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProviderWrapper2 newBuilder() {
        return (ProviderWrapper2) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        SettingsMessage3 settingsMessage3 = new SettingsMessage3();
        DEFAULT_INSTANCE = settingsMessage3;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage3.class, settingsMessage3);
    }

    public final String getText() {
        return this.text_;
    }

    public final void setText(String value) {
        // getClass() on a null value throws NullPointerException, so neither setter accepts null.
        // setText leaves bitField0_ untouched.
        value.getClass();
        this.text_ = value;
    }

    public static SettingsMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final StyleConfig getConfig() {
        StyleConfig styleConfig = this.config_;
        // An unset config reads as StyleConfig's default instance, never as null.
        return styleConfig == null ? StyleConfig.getDefaultInstance() : styleConfig;
    }

    public final void setConfig(StyleConfig value) {
        value.getClass();
        this.config_ = value;
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLite arg1) {
        int i = CrashReporter.ordinalOf(methodToInvoke);
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            // The parser is created lazily, once. The volatile field and the
                            // second null check under the class lock stop two threads from
                            // installing separate parsers.
                            if (i == 6) {
                                Marker2 localParser = PARSER;
                                if (localParser == null) {
                                    synchronized (SettingsMessage3.class) {
                                        localParser = PARSER;
                                        if (localParser == null) {
                                            localParser = new ChannelHolder(DEFAULT_INSTANCE);
                                            PARSER = localParser;
                                        }
                                    }
                                }
                                return localParser;
                            } else {
                                throw null;
                            }
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new ProviderWrapper2(DEFAULT_INSTANCE);
                    }
                } else {
                    return new SettingsMessage3();
                }
            } else {
                Object[] objects = new Object[]{"", "", ""};
                SettingsMessage3 defaultMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultMessage, "", objects);
            }
        } else {
            // Ordinal 0 is answered with the byte 1.
            return (byte) 1;
        }
    }
}
