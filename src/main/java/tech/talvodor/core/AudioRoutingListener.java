/*
 * Forwards each audio routing change to RoutingMonitor by running a TaskRunnable, built with the
 * monitor, the routing and byte 7, on ComposeColors.executor(); changes are dropped while the
 * monitor's routingListener is null.
 */
package tech.talvodor.core;

import android.media.AudioRouting;

public final class AudioRoutingListener implements AudioRouting.OnRoutingChangedListener {
    public final RoutingMonitor monitor;

    public AudioRoutingListener(RoutingMonitor routingMonitor) {
        this.monitor = routingMonitor;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        RoutingMonitor routingMonitor = this.monitor;
        if (((AudioRoutingListener) routingMonitor.routingListener) == null) {
            return;
        }
        ComposeColors.executor().execute(new TaskRunnable(routingMonitor, audioRouting, (byte) 7));
    }
}
