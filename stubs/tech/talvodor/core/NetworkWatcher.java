// Stand-in for an outside library's default-network callback (renamed): keeps the owner it reports to.
package tech.talvodor.core;

import android.net.ConnectivityManager;

public final class NetworkWatcher extends ConnectivityManager.NetworkCallback {
    public final Object owner;
    public final byte kind;

    public NetworkWatcher(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
