/*
 * Filters analytics events and forwards matching ones as bundles to a sink held by the target,
 * whose type depends on mode.
 */
package tech.talvodor.core;

import android.os.Bundle;


public final class EventForwarder implements AnalyticsEventListener {
    // 0 forwards tracked event names, any other value forwards full events
    public final byte mode;
    public final Object target;

    public EventForwarder(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        Object target = this.target;
        switch(this.mode) {
            case 0: {
                // Mode 0 forwards only names in the target's tracked set, sending them with code
                // 2.
                if(((TrackedEventsHolder)target).trackedEvents.contains(name)) {
                    Bundle bundle = new Bundle();
                    String mapped = StringMapping.mapEventName(name, EventNames.sourceNames, EventNames.targetNames);
                    // Names with no mapping in the tables are sent unchanged.
                    if(mapped != null) {
                        name = mapped;
                    }
                    bundle.putString("events", name);
                    ((TrackedEventsHolder)target).sink.send(2, bundle);
                }
                return;
            }
            default: {
                // Other modes drop events with no origin or with an excluded name, and send name,
                // timestamp and params with code 3.
                if(origin != null && !EventRegistry.excluded.contains(name)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putLong("timestampInMillis", timestamp);
                    bundle.putBundle("params", params);
                    ((ServiceHolder)target).sink.send(3, bundle);
                }
            }
        }
    }
}
