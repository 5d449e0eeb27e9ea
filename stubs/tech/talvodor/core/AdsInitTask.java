// Stand-in for the Mobile Ads SDK's off-thread initialization task (renamed).
package tech.talvodor.core;

public final class AdsInitTask implements Runnable {
    public final MobileAdsManager manager;
    public final byte kind;

    public AdsInitTask(MobileAdsManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initializeSdk();
    }
}
