/*
 * Message type with no declared fields. Its default instance is registered at class load, and
 * parseFrom parses a ByteBlob against it. dynamicMethod answers numbered requests and builds the
 * parser lazily.
 */
package tech.talvodor.core;

public final class ProtoMessage3 extends MessageBase {

    private static volatile Parser PARSER;

    private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();

    static {
        MessageBase.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage3 parseFrom(ByteBlob data, ExtensionRegistry2 registry) throws ParseException2 {
        return (ProtoMessage3) MessageBase.parse(DEFAULT_INSTANCE, data, registry);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // After ErrorReporter.ordinalOf, 0 returns the byte 1 and 1 null. 2 gives message info, 3
        // a new instance, 4 a ProtoBuilder, 5 the default instance and 6 the shared parser.
        switch (ErrorReporter.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "\0\0", null);
            case 3:
                return new ProtoMessage3();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field makes threads that race here all
                // receive the same DefaultParser. The lock is taken only while PARSER is still
                // null.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                ViewHierarchyUtils.unreachable();
                return null;
        }
    }
}
