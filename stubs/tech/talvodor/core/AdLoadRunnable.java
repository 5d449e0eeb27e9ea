// Stand-in for the Mobile Ads SDK's background load task (renamed): it loads through the
// interstitial loader.
package tech.talvodor.core;

import android.content.Context;

public final class AdLoadRunnable implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final BaseAdRequest request;
    public final Object callback;
    public final int kind;
    public final boolean flag;

    public AdLoadRunnable(Context context, String adUnitId, BaseAdRequest request, Object callback, int kind, boolean flag) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        new InterstitialLoader(context, adUnitId).load(request.internalRequest, callback);
    }
}
