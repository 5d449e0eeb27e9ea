// Stand-in for Google Mobile Ads' AdManagerInterstitialAd: load always reports NO_FILL.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.NoFill;

public abstract class AdManagerInterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        NoFill.report(callback);
    }

    public abstract void show(Activity activity);
}
