// Stand-in for the Firebase analytics connector's event listener state (renamed): the event names it tracks and the sink it sends to.
package tech.talvodor.core;

import java.util.HashSet;

public class TrackedEventsHolder {
    public final HashSet trackedEvents = new HashSet();
    public final RemoteEventSink sink;

    public TrackedEventsHolder(RemoteEventSink sink) {
        this.sink = sink;
    }
}
