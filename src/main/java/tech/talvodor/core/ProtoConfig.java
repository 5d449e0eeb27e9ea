/*
 * Protocol Buffers lite message holding a byte payload, a ProtoSettings and an int version. A
 * single DEFAULT_INSTANCE is registered with GeneratedMessageLite when the class loads. It backs
 * parsing, builders and the parser, and u answers the runtime's requests by method index.
 */
package tech.talvodor.core;

public final class ProtoConfig
    extends GeneratedMessageLite
{
    private static volatile Marker2 cachedParser;
    private static final ProtoConfig DEFAULT_INSTANCE;
    private int bitField0;
    private ByteString payload_;
    private ProtoSettings settings_;
    private int version_;

    static {
        DEFAULT_INSTANCE = new ProtoConfig();
        GeneratedMessageLite.registerDefaultInstance(tech.talvodor.core.ProtoConfig.class, DEFAULT_INSTANCE);
    }

    public ProtoConfig()
    {
        payload_ = ByteString.EMPTY;
    }

    public static tech.talvodor.core.ProtoConfig parseFrom(ByteString object, ExtensionRegistry extensionRegistry) {
        return (tech.talvodor.core.ProtoConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, object, extensionRegistry);
    }

    public static ProtoConfigBuilder newBuilder() {
        return (ProtoConfigBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Marker2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Never returns null, because an unset settings field falls back to
     * ProtoSettings.getDefaultInstance().
     */
    public ProtoSettings getSettings() {
        ProtoSettings protoSettings1 = this.settings_;
        if (protoSettings1 == null) {
            return ProtoSettings.getDefaultInstance();
        }
        return protoSettings1;
    }

    public void setPayload(ByteString value) {
        // getClass() throws NullPointerException on null, so this setter never stores a null
        // payload.
        value.getClass();
        this.payload_ = value;
    }

    public void setSettings(ProtoSettings value) {
        // Bit 0 of bitField0 records that settings is present; the value itself is not checked for
        // null.
        this.settings_ = value;
        this.bitField0 |= 1;
    }

    @Override
    public final Object u(int method, GeneratedMessageLite arg1) {
        // CrashReporter.ordinal maps method to a case. Case 6 builds the parser once, re-reading
        // the volatile cachedParser inside the class lock so that concurrent callers share one
        // ChannelHolder.
        switch (CrashReporter.ordinal(method)) {
            case 0: {
                return Byte.valueOf((byte) 1);
            }
            case 2: {
                return new RawMessageInfo2(tech.talvodor.core.ProtoConfig.DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            }
            case 3: {
                return new tech.talvodor.core.ProtoConfig();
            }
            case 4: {
                return new ProtoConfigBuilder(tech.talvodor.core.ProtoConfig.DEFAULT_INSTANCE);
            }
            case 5: {
                return tech.talvodor.core.ProtoConfig.DEFAULT_INSTANCE;
            }
            case 6: {
                Marker2 parser1 = tech.talvodor.core.ProtoConfig.cachedParser;
                if (parser1 == null) {
                    synchronized(tech.talvodor.core.ProtoConfig.class) {
                        parser1 = tech.talvodor.core.ProtoConfig.cachedParser;
                        if (parser1 == null) {
                            ChannelHolder channelHolder1 = new ChannelHolder(tech.talvodor.core.ProtoConfig.DEFAULT_INSTANCE);
                            tech.talvodor.core.ProtoConfig.cachedParser = channelHolder1;
                            parser1 = channelHolder1;
                        }
                    }
                }
                return parser1;
            }
            default: {
                // throw null raises NullPointerException for any index not handled above.
                throw null;
            }
        }
    }

    public int getVersion() {
        return this.version_;
    }

    public ByteString getPayload() {
        return this.payload_;
    }
}
