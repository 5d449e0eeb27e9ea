/*
 * Holds one telemetry record as a lightweight message. Each setter stores its field and sets that
 * field's presence bit in bitField0. dynamicMethod answers the runtime's requests for the default
 * instance, a new instance, a builder, the parser and schema info. The shared default instance is
 * created and registered with LiteMessage when the class loads, and newBuilder starts from it.
 */
package tech.talvodor.common;

import tech.talvodor.core.ErrorReporter;

public final class TelemetryEvent extends LiteMessage {
    private static final TelemetryEvent DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Presence bits: 1 time, 2 duration, 4 status, 8 name, 16 value, 32 size, 64 details; no
     * setter ever clears a bit.
     */
    private int bitField0;
    private long durationMillis;
    private String name = "";
    private long sizeBytes;
    private int status;
    private long timeMillis;
    private String value = "";
    private String details = "";

    static {
        TelemetryEvent telemetryEvent = new TelemetryEvent();
        DEFAULT_INSTANCE = telemetryEvent;
        LiteMessage.registerDefault(TelemetryEvent.class, telemetryEvent);
    }

    public static TelemetryEventBuilder newBuilder() {
        return (TelemetryEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setDurationMillis(long j) {
        this.bitField0 |= 2;
        this.durationMillis = j;
    }

    public final void setName(String str) {
        this.bitField0 |= 8;
        this.name = str;
    }

    public final void setValue(String str) {
        // getClass throws NullPointerException for null, so this setter, unlike the other string
        // setters, rejects null before its bit is set.
        str.getClass();
        this.bitField0 |= 16;
        this.value = str;
    }

    public final void setSizeBytes(long j) {
        this.bitField0 |= 32;
        this.sizeBytes = j;
    }

    public final void setDetails(String str) {
        this.bitField0 |= 64;
        this.details = str;
    }

    public final void setStatus(int i) {
        // Stores the argument minus one, so setStatus(1) stores 0.
        this.status = i - 1;
        this.bitField0 |= 4;
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage message) {
        // Kind 0 returns 1, and kinds 2 to 6 return schema info, a new instance, a builder, the
        // default instance or the parser. Every other kind, including 1, throws
        // NullPointerException.
        int kind = ErrorReporter.ordinalOf(i);
        if (kind == 0) {
            return (byte) 1;
        }
        if (kind == 2) {
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", TelemetryStatus.VERIFIER, "", "", "", ""});
        } else if (kind == 3) {
            return new TelemetryEvent();
        } else {
            if (kind != 4) {
                if (kind == 5) {
                    return DEFAULT_INSTANCE;
                }
                if (kind != 6) {
                    throw null;
                }
                // The parser is created lazily with double-checked locking on the volatile field,
                // so concurrent callers end up sharing one instance.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (TelemetryEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ChannelHolder(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            return new TelemetryEventBuilder(DEFAULT_INSTANCE);
        }
    }

    public final void setTimeMillis(long j) {
        this.bitField0 |= 1;
        this.timeMillis = j;
    }
}
