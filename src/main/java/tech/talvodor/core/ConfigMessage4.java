/*
 * Protobuf-lite message holding three boolean flags, with all of its behavior reached through
 * dynamicMethod, which maps an operation code through ErrorReporter.ordinal and returns the
 * matching object.
 */
package tech.talvodor.core;

public final class ConfigMessage4 extends GeneratedMessageLite {
    private static volatile Parser PARSER;
    private static final ConfigMessage4 DEFAULT_INSTANCE = new ConfigMessage4();
    private int bitField0;
    private boolean enabled;
    private boolean visible;
    private boolean locked;

    static {
        // Registers the shared default instance under this class when the class loads, so it is
        // known before any dynamicMethod call.
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite argument) {
        switch (ErrorReporter.ordinal(method)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] arrobject = new Object[]{"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new ConfigMessage4();
            }
            case 4: {
                return new MessageFactory(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = PARSER;
                // Once the parser exists, this single volatile read returns it without taking the
                // lock.
                if (parser != null) return parser;
                // Lazily create the parser with double-checked locking.
                synchronized (ConfigMessage4.class) {
                    // Read again under the lock because another thread may have created the parser
                    // between the first check and entering the block.
                    parser = PARSER;
                    if (parser == null) {
                        // The parser is fully built before it is stored in the volatile field, so
                        // other threads see either null or a complete parser.
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            }
            default: {
                // Operation code 1 and any other code not listed end here; throw null raises a
                // NullPointerException.
                throw null;
            }
        }
    }
}
