package tech.talvodor.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link BroadcastReceiver} that calls {@link ComponentContainer#destroy()} on every
 * registered container when a broadcast arrives, and then unregisters itself.
 */
public final class ContainerCleanupReceiver extends BroadcastReceiver {

    public static final AtomicReference CACHE = new AtomicReference<>();

    /**
     * The context used to unregister this receiver.
     */
    public final Context context;

    /**
     * Constructs a new {@code ContainerCleanupReceiver} with the given context.
     *
     * @param context the context used for unregistering this receiver
     */
    public ContainerCleanupReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (ComponentContainer.LOCK) {
            for (ComponentContainer container : (Iterable<ComponentContainer>) ComponentContainer.CONTAINERS.values()) {
                container.destroy();
            }
        }
        this.context.unregisterReceiver(this);
    }
}
