/*
 * Immutable count, millisecond time and enabled flag; the constructor takes the count first.
 */
package tech.talvodor.core;

public final class TimedCount {
    public final long timeMillis;
    public final boolean enabled;
    public final int count;

    public TimedCount(int count, long timeMillis, boolean enabled) {
        this.timeMillis = timeMillis;
        this.enabled = enabled;
        this.count = count;
    }
}
