// Stand-in for the Google Mobile Ads SDK's internal task that makes an ad loader builder
// (renamed); hands on to the AdLoader stand-in.
package tech.talvodor.core;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;

public final class AdLoaderBuilderTask {
    private final String adUnitId;

    public AdLoaderBuilderTask(AdClientFactory clientFactory, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object run(Context context, boolean remote) {
        return new AdLoaderBuilderDelegate(new AdLoader.Builder(context, adUnitId));
    }
}
