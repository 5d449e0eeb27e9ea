// Stand-in for the Mobile Ads SDK's initialization listener (renamed): on completion the manager
// is marked initialized.
package tech.talvodor.core;

public final class AdsInitListener {
    public final MobileAdsManager manager;
    public final byte kind;

    public AdsInitListener(MobileAdsManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    public void onInitializationComplete() {
        synchronized (manager.stateLock) {
            manager.isInitializing = false;
            manager.isInitialized = true;
        }
    }
}
