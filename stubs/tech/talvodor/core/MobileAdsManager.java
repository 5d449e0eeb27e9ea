// Stand-in for the Google Mobile Ads SDK's internal start-up singleton (renamed): it keeps the
// initialization state and the preloaders; initializing loads nothing and just marks it done.
package tech.talvodor.core;

import android.content.Context;

public final class MobileAdsManager {
    private static final MobileAdsManager INSTANCE = new MobileAdsManager();

    public final Object stateLock = new Object();
    public final Object settingManagerLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public SettingManager settingManager;
    public AdSlotHolder interstitialPreloader;
    public AdSlotHolder rewardedPreloader;
    public AdSlotHolder appOpenPreloader;

    public static MobileAdsManager getInstance() {
        return INSTANCE;
    }

    public void createSettingManager(Context context) {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    public void initializeSdk() {
        AdsInitListener listener = settingManager != null ? settingManager.listener : null;
        if (listener != null) {
            listener.onInitializationComplete();
        } else {
            synchronized (stateLock) {
                isInitializing = false;
                isInitialized = true;
            }
        }
    }

    /** The SDK's setting manager: holds the initialization listener and the adapter creator. */
    public static final class SettingManager {
        AdsInitListener listener;
        AdapterCreator adapterCreator;

        public void setInitializationListener(AdsInitListener listener) {
            this.listener = listener;
        }

        public void registerAdapter(AdapterCreator creator) {
            this.adapterCreator = creator;
        }
    }
}
