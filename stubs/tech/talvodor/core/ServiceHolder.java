// Stand-in for the Firebase analytics connector's full-event listener state (renamed): the sink it sends to.
package tech.talvodor.core;

public class ServiceHolder {
    public final RemoteEventSink sink;

    public ServiceHolder(RemoteEventSink sink) {
        this.sink = sink;
    }
}
