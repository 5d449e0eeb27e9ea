// Stand-in for the Google Mobile Ads SDK's internal native ad listener binder (renamed).
package tech.talvodor.core;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdListenerBinder {
    public final NativeAd.OnNativeAdLoadedListener callback;

    public NativeAdListenerBinder(NativeAd.OnNativeAdLoadedListener callback, byte kind) {
        this.callback = callback;
    }
}
