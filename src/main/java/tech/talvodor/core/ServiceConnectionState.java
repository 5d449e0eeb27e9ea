/*
 * Record for one service ComponentName: an initially empty queue, whether it is bound, its current
 * connection, and a count, starting unbound at zero.
 */
package tech.talvodor.core;

import android.content.ComponentName;

import java.util.ArrayDeque;

public final class ServiceConnectionState {

    public final ComponentName componentName;

    public final ArrayDeque queue;

    public boolean bound;

    public SideChannel connection;

    public int serviceCount;

    public ServiceConnectionState(ComponentName name) {
        this.componentName = name;
        this.queue = new ArrayDeque();
    }

    {
        this.bound = false;
        this.serviceCount = 0;
    }
}
