/*
 * Network callback that records availability in one of two AppConfig flags and, when a network
 * appears, asks the application to schedule background syncs. The mode byte picks the flag, so two
 * instances with different modes track two networks independently.
 */
package tech.talvodor.core;

import android.net.ConnectivityManager;
import android.net.Network;

import com.obvizo.jandroid.Jeune;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final Jeune app;

    /**
     * 0 selects primaryNetworkAvailable; every other value selects secondaryNetworkAvailable.
     */
    public final byte mode;

    public ConnectivityCallback(Jeune app, byte mode) {
        this.mode = mode;
        this.app = app;
    }

    @Override
    public final void onAvailable(Network network) {
        switch (mode) {
            case 0:
                super.onAvailable(network);
                AppConfig.primaryNetworkAvailable = true;
                // Syncs are scheduled only when the application context is itself a Jeune;
                // otherwise only the flag changes.
                if (this.app.getApplicationContext() instanceof Jeune) {
                    ((Jeune) this.app.getApplicationContext()).scheduleBackgroundSyncs();
                }
                break;
            default:
                super.onAvailable(network);
                AppConfig.secondaryNetworkAvailable = true;
                if (this.app.getApplicationContext() instanceof Jeune) {
                    ((Jeune) this.app.getApplicationContext()).scheduleBackgroundSyncs();
                }
        }
    }

    @Override
    public final void onLost(Network network) {
        // Losing a network only clears the matching flag; nothing else is scheduled or stopped
        // here.
        switch (mode) {
            case 0:
                super.onLost(network);
                AppConfig.primaryNetworkAvailable = false;
                break;
            default:
                super.onLost(network);
                AppConfig.secondaryNetworkAvailable = false;
        }
    }
}
