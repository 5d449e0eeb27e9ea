/*
 * A message class with seven fields, where each setter records its field as set by OR-ing its own
 * bit into bitField0: label 1, summary 2, createdAt 4, category 8, expiresAt 16, sizeBytes 32, url
 * 64. Setting summary and url, for example, leaves bitField0 at 66. The static initializer
 * registers a default instance through i6c.s. The u method answers requests by the code
 * ErrorReporter.classify returns: a fresh instance, a builder, the default instance, or one shared
 * parser.
 */
package tech.talvodor.core;

public final class ProfileMessage extends i6c {
    private String label = "";
    private String summary = "";
    private long createdAt;
    private String category = "";
    private long expiresAt;
    private long sizeBytes;
    private String url = "";
    private int bitField0;
    private static final ProfileMessage defaultInstance;
    private static volatile Marker2 parser;

    public ProfileMessage() {
    }

    static {
        ProfileMessage profileMessage = new ProfileMessage();
        defaultInstance = profileMessage;
        i6c.s(ProfileMessage.class, profileMessage);
    }

    public static ProfileMessageBuilder newBuilder() {
        return (ProfileMessageBuilder) (defaultInstance.p());
    }

    public final void setSummary(String value) {
        // getClass() throws NullPointerException on null before any bit is set, so a failed call
        // leaves the message unchanged.
        value.getClass();
        bitField0 |= 2;
        summary = value;
    }

    public final void setCreatedAt(long value) {
        bitField0 |= 4;
        createdAt = value;
    }

    public final void setCategory(String value) {
        value.getClass();
        bitField0 |= 8;
        category = value;
    }

    public final void setExpiresAt(long value) {
        bitField0 |= 16;
        expiresAt = value;
    }

    public final void setSizeBytes(long value) {
        bitField0 |= 32;
        sizeBytes = value;
    }

    public final void setUrl(String value) {
        value.getClass();
        bitField0 |= 64;
        url = value;
    }

    @Override
    public final Object u(int methodToInvoke, i6c arg1) {
        // Unknown codes, including 1, reach throw null and raise NullPointerException.
        switch (ErrorReporter.classify(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objectArr = {"", "", "", "", "", "", "", ""};
                return new RawMessageInfo2(defaultInstance, "", objectArr);
            }
            case 3:
                return new ProfileMessage();
            case 4:
                return new ProfileMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6: {
                // Lazily create the shared parser
                Marker2 parser = ProfileMessage.parser;
                if (parser == null) {
                    synchronized (ProfileMessage.class) {
                        // The second read under the class lock lets only the first of two racing
                        // threads create the parser; the volatile field publishes the parser to
                        // other threads.
                        parser = ProfileMessage.parser;
                        if (parser == null) {
                            parser = new ChannelHolder(ProfileMessage.defaultInstance);
                            ProfileMessage.parser = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }

    public final void setLabel(String value) {
        bitField0 |= 1;
        label = value;
    }
}
