package tech.talvodor.core;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad listener of one CombinedAdView load. A failed load leaves the view empty, so the row shows
 * nothing.
 */
public final class AdLoadListener extends AdListener {
    public final CombinedAdView view;
    public final int requestId;

    public AdLoadListener(CombinedAdView view, int requestId) {
        this.view = view;
        this.requestId = requestId;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        Log.d("AdInfo", "onAdFailedToLoad " + view.adUnit + " " + error);
    }
}
