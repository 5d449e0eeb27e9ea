/*
 * Holds a discovery selector and an active-scan flag, and stores both in one Bundle. The selector
 * field is only a cached view of the bundled copy. ensureSelector rebuilds that cache from the
 * bundle when it is null. equals, hashCode and toString call it first, so requests compare by
 * selector and flag.
 */
package tech.talvodor.core;

import android.os.Bundle;

public final class DiscoveryRequest {
    public final Bundle extras;
    public DiscoverySelector selector;

    /**
     * A null selector is rejected through Logger2.fail before any field is set. The selector's own
     * bundle is nested under the "selector" key.
     */
    public DiscoveryRequest(DiscoverySelector discoverySelector, boolean z) {
        if (discoverySelector == null) {
            Logger2.fail("selector must not be null");
            throw null;
        }
        Bundle bundle = new Bundle();
        this.extras = bundle;
        this.selector = discoverySelector;
        bundle.putBundle("selector", discoverySelector.bundle);
        bundle.putBoolean("activeScan", z);
    }

    /**
     * Falls back to DiscoverySelector.EMPTY when the bundle has no selector entry, so callers can
     * dereference selector afterwards.
     */
    public final void ensureSelector() {
        if (this.selector == null) {
            Bundle bundle = this.extras.getBundle("selector");
            DiscoverySelector fromBundle = bundle != null ? new DiscoverySelector(bundle, null) : null;
            this.selector = fromBundle;
            if (fromBundle == null) {
                this.selector = DiscoverySelector.EMPTY;
            }
        }
    }

    public final boolean isActiveScan() {
        return this.extras.getBoolean("activeScan");
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DiscoveryRequest)) {
            return false;
        }
        DiscoveryRequest discoveryRequest = (DiscoveryRequest) obj;
        ensureSelector();
        DiscoverySelector discoverySelector = this.selector;
        discoveryRequest.ensureSelector();
        if (discoverySelector.equals(discoveryRequest.selector) && isActiveScan() == discoveryRequest.isActiveScan()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ensureSelector();
        // The flag only toggles the lowest bit. For example, a selector hash of 6 gives 7 for an
        // active scan and 6 otherwise.
        return this.selector.hashCode() ^ (isActiveScan() ? 1 : 0);
    }

    @Override
    public final String toString() {
        ensureSelector();
        String valueOf = String.valueOf(this.selector);
        boolean isActiveScan = isActiveScan();
        ensureSelector();
        DiscoverySelector discoverySelector = this.selector;
        discoverySelector.ensureEntries();
        // isValid is true when the selector's entries list holds no null element. ensureEntries is
        // called first so that the list is filled in.
        return "DiscoveryRequest{ selector=" + valueOf + ", activeScan=" + isActiveScan + ", isValid=" + !discoverySelector.entries.contains(null) + " }";
    }
}
