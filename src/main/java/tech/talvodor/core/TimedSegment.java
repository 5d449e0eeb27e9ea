/*
 * Holds items wrapped through ItemList.copyOf together with a time range. endUs is startUs plus
 * durationUs, so 1000 and 500 give 1500, unless either input equals -9223372036854775807L, in
 * which case endUs takes that same value.
 */
package tech.talvodor.core;

import java.util.List;

public final class TimedSegment {
    public final ItemList items;
    public final long startUs;
    public final long durationUs;
    public final long endUs;

    public TimedSegment(long startUs, long durationUs, List items) {
        this.items = ItemList.copyOf(items);
        this.startUs = startUs;
        this.durationUs = durationUs;
        this.endUs =
                startUs == -9223372036854775807L || durationUs == -9223372036854775807L
                        ? -9223372036854775807L
                        : startUs + durationUs;
    }
}
