// Stand-in for the Mobile Ads SDK's interstitial loader (renamed): there is no ad server, so
// nothing is loaded and the callback is never called.
package tech.talvodor.core;

import android.content.Context;

public final class InterstitialLoader {
    public final Context context;
    public final String adUnitId;

    public InterstitialLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load(Object request, Object callback) {
    }
}
