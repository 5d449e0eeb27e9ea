package tech.talvodor.core;

import java.io.Serializable;

public abstract class ZonedSerializable implements Serializable {

    /**
     * Being transient, this is 0 after deserialization.
     */
    public transient int hashCache;
    public final transient DefaultState zone;

    public ZonedSerializable(StateSaver saver, DefaultState state) {
        // Both arguments are checked for null; saver is not kept.
        saver.getClass();
        state.getClass();
        this.zone = state;
    }

    /**
     * Returns the zone, or {@link DefaultState#DEFAULT} when the transient field is unset
     * (for example after deserialization).
     */
    public final DefaultState getZone() {
        DefaultState zone = this.zone;
        if (zone == null) {
            zone = DefaultState.DEFAULT;
        }
        return zone;
    }
}
