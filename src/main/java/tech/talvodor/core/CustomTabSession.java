/*
 * Sends messages to a tabs service on behalf of one session. sendEvent builds a Bundle that
 * carries the session's PendingIntent when one is set, and sends it under the shared lock.
 */
package tech.talvodor.core;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

public final class CustomTabSession {
    public final ComponentName componentName;
    public final TabsCallback callback;
    public final Object lock = new Object();
    public final PendingIntent pendingIntent;
    public final TabsService service;

    public CustomTabSession(TabsService service, TabsCallback callback, ComponentName componentName, PendingIntent pendingIntent) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
        this.pendingIntent = pendingIntent;
    }

    public final void sendEvent(String message) {
        Bundle bundle = new Bundle();
        PendingIntent pendingIntent = this.pendingIntent;
        // With no PendingIntent, the bundle goes out empty rather than with a null extra.
        if (pendingIntent != null) {
            bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", pendingIntent);
        }
        // Sends are serialized on the public lock, so other holders of it can order work around
        // them. A RemoteException is swallowed, so a failed send is silent to the caller.
        synchronized (this.lock) {
            try {
                TabsService service = this.service;
                TabsCallback callback = this.callback;
                ((TabsServiceProxy) service).sendMessage(callback, message, bundle);
            } catch (RemoteException ignored) {
            }
        }
    }
}
