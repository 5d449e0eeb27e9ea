// Stand-in for renamed Firebase internals that share this name: the analytics connector's event
// listener (send drops the event: no analytics here), the notification display holder (builder)
// and the to-string helper's value holder (value, next).
package tech.talvodor.core;

import android.os.Bundle;

public final class RemoteEventSink {
    public Object value;
    public Object next;
    public Object builder;

    public RemoteEventSink(byte kind, boolean flag) {
    }

    public RemoteEventSink(Object builder) {
        this.builder = builder;
    }

    public RemoteEventSink(Object value, Object builder) {
        this.value = value;
        this.builder = builder;
    }

    /** Hands an analytics event on to the listener; with no analytics here it is dropped. */
    public void send(int id, Bundle extras) {
    }
}
