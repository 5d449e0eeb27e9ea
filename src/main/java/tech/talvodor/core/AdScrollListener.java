package tech.talvodor.core;

import android.view.ViewTreeObserver;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * Records the custom format ad's impression by hand once the view's top-left corner scrolls into
 * the left half of the screen width and within its height; then stops watching.
 */
public final class AdScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final CombinedAdView view;
    public final int screenWidth;
    public final int screenHeight;
    public final NativeCustomFormatAd ad;

    public AdScrollListener(CombinedAdView view, int screenWidth, int screenHeight, NativeCustomFormatAd ad) {
        this.view = view;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.ad = ad;
    }

    @Override
    public void onScrollChanged() {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (location[0] >= 0 && location[0] <= screenWidth / 2 && location[1] >= 0 && location[1] < screenHeight) {
            ad.recordImpression();
            view.adDisplayed = true;
            view.stopScrollTracking();
        }
    }
}
