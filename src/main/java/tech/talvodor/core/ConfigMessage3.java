/*
 * Message class holding an expiry time in milliseconds and a refresh interval, which start at -1
 * and 1000. The static block creates one default instance and registers it with
 * GeneratedMessageLite. dynamicMethod maps the method number to an ordinal and dispatches on it.
 * Ordinal 0 returns the byte 1, and ordinal 2 returns message info. Ordinals 3 to 5 return a new
 * message, a builder or the default instance. Ordinal 6 returns a parser that is created lazily
 * and then shared.
 */
package tech.talvodor.core;

public final class ConfigMessage3 extends GeneratedMessageLite {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private static volatile Marker2 parser;
    private int bitField;
    private long expiryMillis;
    private int refreshIntervalMs;

    static {
        ConfigMessage3 settingsData = new ConfigMessage3();
        DEFAULT_INSTANCE = settingsData;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage3.class, settingsData);
    }

    public ConfigMessage3() {
        // Field initializers would give 0; the constructor sets -1 and 1000 so every new instance,
        // including the default one, starts from these values.
        this.expiryMillis = -1L;
        this.refreshIntervalMs = 1000;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite argument) {
        int ordinal = ErrorReporter.ordinalOf(method);
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new ConfigMessage3();
            }
            if (ordinal == 4) {
                return new ConfigMessage3Builder(DEFAULT_INSTANCE);
            }
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal != 6) {
                // Ordinals other than 0 and 2 through 6 end here; throwing null raises a
                // NullPointerException.
                throw null;
            }
            // Double-checked locking: the volatile field is read once without the lock and again
            // inside it, so racing threads build only one parser and all of them get that same
            // object.
            Marker2 localParser = parser;
            if (localParser == null) {
                synchronized (ConfigMessage3.class) {
                    localParser = parser;
                    if (localParser == null) {
                        localParser = new ChannelHolder(DEFAULT_INSTANCE);
                        parser = localParser;
                    }
                }
            }
            return localParser;
        }
        // Ordinal 2 builds a RawMessageInfo2 around the default instance; the last entry of its
        // object array is RefreshModeVerifier.INSTANCE.
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", RefreshModeVerifier.INSTANCE});
    }
}
