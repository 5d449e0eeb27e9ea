package tech.talvodor.core;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.ArrayList;

/**
 * Keeps a screen's lifecycle listeners and the ads its ad views showed, so they can be resumed,
 * paused and released together.
 */
public final class ScreenAdRegistry {
    public final byte kind;
    public final ArrayList<Object> listeners = new ArrayList<>();
    public final ArrayList<BaseAdView> bannerAds = new ArrayList<>();
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    public final ArrayList<NativeCustomFormatAd> customFormatAds = new ArrayList<>();

    public ScreenAdRegistry(byte kind) {
        this.kind = kind;
    }

    /**
     * Destroys every ad still held; each list is cleared, so a second call does nothing.
     */
    public void release() {
        for (NativeAd ad : nativeAds) {
            ad.destroy();
        }
        nativeAds.clear();
        for (NativeCustomFormatAd ad : customFormatAds) {
            ad.destroy();
        }
        customFormatAds.clear();
        for (BaseAdView ad : bannerAds) {
            ad.destroy();
        }
        bannerAds.clear();
        listeners.clear();
    }
}
