// Stand-in for the transport scheduler's SchedulerConfig.ConfigValue (renamed): delay, maximum delay, flags.
package tech.talvodor.core;

import java.util.Set;

public final class je0 {
    public final long a;
    public final long b;
    public final Set c;

    public je0(long delta, long maxAllowedDelay, Set flags) {
        this.a = delta;
        this.b = maxAllowedDelay;
        this.c = flags;
    }
}
