package tech.talvodor.core;

public final class TimedCount {
    public final long timeMillis;
    public final boolean enabled;
    public final int count;

    public TimedCount(int i, long j, boolean z) {
        this.timeMillis = j;
        this.enabled = z;
        this.count = i;
    }
}
