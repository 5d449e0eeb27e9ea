/*
 * Lite protocol-buffer message with three byte-string fields and a presence bit field, whose
 * reflective requests are answered by dynamicMethod. The static initializer builds one shared
 * default instance and registers it with GeneratedMessageLite before any other use. dynamicMethod
 * passes that instance to each object it constructs in cases 2, 4 and 6.
 */
package tech.talvodor.core;

public final class SettingsMessage extends GeneratedMessageLite {
    private static final SettingsMessage defaultInstance;
    private static volatile Marker2 parser;
    private int bitField0;
    private ByteString fieldOne_;
    private ByteString fieldTwo_;
    private ByteString fieldThree_;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        defaultInstance = settingsMessage;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    public SettingsMessage() {
        // Every field starts as ByteString.EMPTY rather than null.
        ByteString byteString = ByteString.EMPTY;
        this.fieldOne_ = byteString;
        this.fieldTwo_ = byteString;
        this.fieldThree_ = byteString;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite messageLite) {
        // ErrorReporter.methodIndex maps the request code to a case. Case 3 yields a fresh
        // message, and case 5 yields the shared default.
        switch (ErrorReporter.methodIndex(i)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new RawMessageInfo2(defaultInstance, "", new Object[]{"", "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new ApiResultAdapter(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked lazy creation. The volatile read skips the lock once the parser
                // is set, and the second read under the class lock stops concurrent callers from
                // building two parsers.
                Marker2 parser2 = parser;
                if (parser2 == null) {
                    synchronized (SettingsMessage.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new ChannelHolder(defaultInstance);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            default:
                throw null;
        }
    }
}
