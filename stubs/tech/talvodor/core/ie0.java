// Stand-in for the transport scheduler's SchedulerConfig (renamed): a clock and one je0 per r96.
package tech.talvodor.core;

import java.util.Map;

public final class ie0 {
    public final Object a;
    public final Map b;

    public ie0(Object clock, Map values) {
        this.a = clock;
        this.b = values;
    }
}
