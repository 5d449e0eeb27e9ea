/*
 * Message type with page count, page size, timeout and label fields, built on i6c. One default
 * instance is created and registered with i6c.s in the static block. u routes requests by
 * ErrorReporter.getMethodIndex to that instance, a new instance, a builder, message info or a
 * lazily built parser.
 */
package tech.talvodor.core;

import tech.talvodor.core.i6c;

public final class ConfigMessage extends i6c {
    private static final ConfigMessage defaultInstance;
    private int pageCount_;
    private int pageSize_;
    private int timeout_;
    private String label_ = "";
    private static volatile Marker2 PARSER;

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) defaultInstance.p();
    }

    public final void setPageSize(int i) {
        this.pageSize_ = i;
    }

    // The value 1 is rejected; all others are stored shifted down by two.
    public final void setPageCount(int i) {
        // Example: setPageCount(5) stores 3 and setPageCount(2) stores 0. If
        // Preferences.failUnrecognized ever returns, throw null raises NullPointerException.
        if (i == 1) {
            Preferences.failUnrecognized();
            throw null;
        }
        this.pageCount_ = i - 2;
    }

    // The value 1 is rejected; all others are stored shifted down by two.
    public final void setTimeout(int i) {
        if (i == 1) {
            Preferences.failUnrecognized();
            throw null;
        }
        this.timeout_ = i - 2;
    }

    @Override
    public final Object u(int i, i6c generatedMessageLite) {
        // Indexes 0, 2, 3, 4, 5 and 6 are answered; 1 and any other index reach throw null.
        switch (ErrorReporter.getMethodIndex(i)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] fieldInfo = {"", "", "", ""};
                ConfigMessage configMessage = defaultInstance;
                return new RawMessageInfo2(configMessage, "", fieldInfo);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking: the volatile read skips the lock once PARSER is set. The
                // second read inside the lock keeps two threads from each building a
                // ChannelHolder.
                Marker2 parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ChannelHolder(defaultInstance);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final void setLabel(String str) {
        // getClass() rejects null with NullPointerException, so this setter never stores null.
        str.getClass();
        this.label_ = str;
    }

    static {
        ConfigMessage configMessage = new ConfigMessage();
        defaultInstance = configMessage;
        i6c.s(ConfigMessage.class, configMessage);
    }
}
