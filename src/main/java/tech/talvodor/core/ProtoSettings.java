/*
 * Message class for timing and counter settings. A default instance is created and registered when
 * the class loads. Each setter stores its value and sets its own bit in the presence mask zza.
 * dynamicMethod serves requests selected by an index: initialization status, schema info, a new
 * instance, a builder, the default instance, or a parser that is created lazily and then shared.
 */
package tech.talvodor.core;

public final class ProtoSettings extends ProtoMessage {
    /**
     * Created and registered in the static block, so newBuilder and dynamicMethod always find it
     * set.
     */
    private static final ProtoSettings DEFAULT_INSTANCE;

    static {
        ProtoSettings ps = new ProtoSettings();
        DEFAULT_INSTANCE = ps;
        ProtoMessage.registerDefaultInstance(ProtoSettings.class, ps);
    }

    public static ProtoSettingsBuilder newBuilder() {
        return (ProtoSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Volatile so that the double-checked creation in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    private static volatile Marker2 PARSER;

    // Field names are looked up reflectively by the message schema.
    private int zzh;
    /**
     * Presence bitmask: each setter ORs in its own bit, for example setEndTime sets 0x2 and
     * setTimeoutCount sets 0x40000.
     */
    private int zza;
    private int zzl;
    private long zzy;
    private long zzz;
    private long zzj;
    private long zzn;
    private long zzu;
    private long zzd;
    private long zzc;
    private long zzp;
    private long zzg;
    private long zze;
    private long zzf;
    private long zzm;
    private long zzi;
    private long zzv;
    private long zzw;
    private long zzk;
    private long zzo;
    private long zzb;
    private long zzx;

    /**
     * Most long fields start at -1 and zzh and zzl start at 1000; zza, zzu and zzv keep Java's
     * default of 0.
     */
    public ProtoSettings() {
        zzb = -1L;
        zzc = -1L;
        zzd = -1L;
        zze = -1L;
        zzf = -1L;
        zzg = -1L;
        zzh = 1000;
        zzi = -1L;
        zzj = -1L;
        zzk = -1L;
        zzl = 1000;
        zzm = -1L;
        zzn = -1L;
        zzo = -1L;
        zzp = -1L;
        zzw = -1L;
        zzx = -1L;
        zzy = -1L;
        zzz = -1L;
    }

    public void setStartTime(long startTime) {
        this.zza |= 0x00000001;
        this.zzb = startTime;
    }

    public void setEndTime(long endTime) {
        this.zza |= 0x00000002;
        this.zzc = endTime;

    }

    public void setDurationMs(long durationMs) {
        this.zza |= 0x00000004;
        this.zzd = durationMs;
    }

    public void setFirstEventTime(long firstEventTime) {
        this.zza |= 0x00000008;
        this.zze = firstEventTime;
    }

    public void clearFirstEventTime() {
        // -9 is every bit except 0x8, so only the first-event-time bit is cleared and the field
        // goes back to its -1 default.
        this.zza &= -9;
        this.zze = -1L;
    }

    public void setLastEventTime(long lastEventTime) {
        this.zza |= 0x00000010;
        this.zzf = lastEventTime;
    }

    public void setEventCount(long eventCount) {
        this.zza |= 0x00000020;
        this.zzg = eventCount;
    }

    public void setBatchSize(int batchSize) {
        // Stores one less than the argument: setBatchSize(1) stores 0 and setBatchSize(1001)
        // stores 1000, the constructor default; Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
        this.zzh = batchSize - 1;
        this.zza |= 0x00000040;

    }

    public void setNetworkTime(long networkTime) {
        this.zza |= 0x00000080;
        this.zzi = networkTime;
    }

    public void setCacheTime(long cacheTime) {
        this.zza |= 0x00000100;
        this.zzj = cacheTime;
    }

    public void setRetryTime(long retryTime) {
        this.zza |= 0x00000200;
        this.zzk = retryTime;
    }

    public void setPageSize(int pageSize) {
        // Same minus-one storage as setBatchSize; setPageSize(10) stores 9.
        this.zzl = pageSize - 1;
        this.zza |= 0x00000400;

    }

    public void setMemoryUsage(long memoryUsage) {
        this.zza |= 0x00000800;
        this.zzm = memoryUsage;
    }

    public void setDiskUsage(long diskUsage) {
        this.zza |= 0x00001000;
        this.zzn = diskUsage;
    }

    public void setSampleCount(long sampleCount) {
        this.zza |= 0x00002000;
        this.zzo = sampleCount;
    }

    public void setErrorCount(long errorCount) {
        this.zza |= 0x00004000;
        this.zzp = errorCount;
    }

    public void setDropCount(long dropCount) {
        this.zza |= 0x00008000;
        // Drop count goes into zzu, which starts at 0 rather than -1 like most other long fields.
        this.zzu = dropCount;
    }

    public void setRequestCount(long requestCount) {
        this.zza |= 0x00010000;
        this.zzv = requestCount;
    }

    public void setResponseCount(long responseCount) {
        this.zza |= 0x00020000;
        this.zzw = responseCount;
    }

    public void setTimeoutCount(long timeoutCount) {
        this.zza |= 0x00040000;
        this.zzx = timeoutCount;
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessage arg) {
        // The request is chosen by the index from ErrorReporter.toIndex, not by the raw method
        // value.
        int msc = ErrorReporter.toIndex(method);
        if (msc == 0) {
            // Index 0 answers with byte 1.
            return (byte) 1;
        }
        if (msc == 2) {
            ValueVerifier verifier = ValueVerifier.INSTANCE;
            // Schema field descriptors; the verifier entries follow zzh and zzl
            Object[] objects = {"", "", "", "", "", "", "", "", verifier, "", "", "",
                    "", verifier, "", "", "", "", "", "", "", "", "", ""};
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
        if (msc == 3) {
            return new ProtoSettings();
        }
        if (msc == 4) {
            return new ProtoSettingsBuilder(DEFAULT_INSTANCE);
        }
        if (msc == 5) {
            return DEFAULT_INSTANCE;
        }
        // Index 1 and any index not handled above end here; throw null raises a
        // NullPointerException.
        if (msc != 6) {
            throw null;
        }
        // Double-checked locking: the field is rechecked under the class lock, so concurrent first
        // callers create only one ChannelHolder.
        Marker2 psr = ProtoSettings.PARSER;
        if (psr == null) {
            synchronized (ProtoSettings.class) {
                psr = ProtoSettings.PARSER;
                if (psr == null) {
                    psr = new ChannelHolder(ProtoSettings.DEFAULT_INSTANCE);
                    ProtoSettings.PARSER = psr;
                }
            }
        }
        return psr;
    }
}
