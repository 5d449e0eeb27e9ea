/*
 * Protobuf-lite message with two ints, read through getFirst and getSecond, plus a third field
 * zza. dynamicMethod answers the runtime by index: the initialization state, message info, a new
 * instance, a ChartLayoutData around the default instance, the default instance itself, or a
 * parser created lazily and shared.
 */
package tech.talvodor.core;

public final class ProtoDimensions extends GeneratedMessageLite {
    public ProtoDimensions() {
    }
    private int zza;
    private int zzb;
    private int zzc;
    public final int getFirst() {
        return zzb;
    }
    public final int getSecond() {
        return zzc;
    }
    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite other) {
        // Index 1 and every index above 6 fall through to the default branch.
        switch (MethodKinds.toIndex(method)) {
            case 0: {
                // Index 0 always reports 1.
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[] {
                        "",
                        "",
                        "",
                };
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new ProtoDimensions();
            }
            case 4: {
                return new ChartLayoutData(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // The volatile PARSER is read once without the lock and again inside it, so racing
                // callers all end up with a single parser instance.
                Marker2 parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoDimensions.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ChannelHolder(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                // Unhandled indices end here; throw null raises a NullPointerException.
                throw null;
        }
    }


    private static final ProtoDimensions DEFAULT_INSTANCE;
    static {
        // The default instance is created and registered with GeneratedMessageLite during class
        // initialisation, before getDefaultInstance can return it.
        ProtoDimensions defaultInstance = new ProtoDimensions();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ProtoDimensions.class, defaultInstance);
    }

    public static ProtoDimensions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Marker2 PARSER;

}
