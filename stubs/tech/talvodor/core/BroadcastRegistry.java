// Stand-in for AndroidX LocalBroadcastManager under its renamed name (register/unregister); hands on to the real one.
package tech.talvodor.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class BroadcastRegistry {
    private final LocalBroadcastManager manager;

    private BroadcastRegistry(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    /**
     * New wrapper per call, unlike LocalBroadcastManager's singleton; all wrappers share that one
     * manager.
     */
    public static BroadcastRegistry getInstance(Context context) {
        return new BroadcastRegistry(LocalBroadcastManager.getInstance(context));
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregister(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
