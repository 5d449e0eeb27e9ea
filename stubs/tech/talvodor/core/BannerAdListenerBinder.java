// Stand-in for the Google Mobile Ads SDK's internal Ad Manager banner listener binder (renamed).
package tech.talvodor.core;

import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;

public final class BannerAdListenerBinder {
    public final OnAdManagerAdViewLoadedListener callback;

    public BannerAdListenerBinder(OnAdManagerAdViewLoadedListener callback) {
        this.callback = callback;
    }
}
