// Stand-in for the Google Mobile Ads SDK's AdLoader as built internally (renamed).
package tech.talvodor.core;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class AdLoaderHandle {
    private final AdLoaderClient client;

    public AdLoaderHandle(Context context, AdLoaderClient client) {
        this.client = client;
    }

    public void loadAd(AdRequest request) {
        client.loadAd(request);
    }
}
