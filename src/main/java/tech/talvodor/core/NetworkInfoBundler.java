/*
 * Copies captured carrier, counter and network values into an Android Bundle, with the network
 * state nested under a device bundle holding a network bundle.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.text.TextUtils;

public final class NetworkInfoBundler implements BundleContributor {
    public final String carrier;
    public final int count;
    public final int gnt;
    public final int pt;
    public final boolean activeNetworkMetered;
    public final int activeNetworkState;

    public NetworkInfoBundler(String carrier, int count, int gnt, int pt, boolean activeNetworkMetered, int activeNetworkState) {
        this.carrier = carrier;
        this.count = count;
        this.gnt = gnt;
        this.pt = pt;
        this.activeNetworkMetered = activeNetworkMetered;
        this.activeNetworkState = activeNetworkState;
    }

    // Writes carrier, counters and active network details into the given Bundle.
    @Override
    public void contribute(Object arg) {
        Bundle bundle = (Bundle) arg;
        // The carrier is written only when non-empty, and cnt is skipped when count holds -2.
        BundleUtils.putStringIf(bundle, "carrier", this.carrier, !TextUtils.isEmpty(this.carrier));
        BundleUtils.putIntIf(this.count, bundle, "cnt", this.count != -2);
        // gnt and pt are always written, whatever their value.
        bundle.putInt("gnt", this.gnt);
        bundle.putInt("pt", this.pt);
        // Each child bundle is put back into its parent after being fetched, so the final layout
        // is device, then network, holding active_network_state and active_network_metered.
        Bundle bundle2 = BundleUtils.childBundle("device", bundle);
        bundle.putBundle("device", bundle2);
        Bundle bundle3 = BundleUtils.childBundle("network", bundle2);
        bundle2.putBundle("network", bundle3);
        bundle3.putInt("active_network_state", this.activeNetworkState);
        bundle3.putBoolean("active_network_metered", this.activeNetworkMetered);
    }
}
