// Stand-in for the Google Mobile Ads SDK's internal ad loader builder interface (renamed); hands
// each listener on to AdLoader.Builder.
package tech.talvodor.core;

import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;

public final class AdLoaderBuilderDelegate {
    private final AdLoader.Builder builder;

    public AdLoaderBuilderDelegate(AdLoader.Builder builder) {
        this.builder = builder;
    }

    public void addCustomFormatAd(String customFormatId, CustomFormatAdListenerBinder listener, Object clickListener) throws RemoteException {
        // clickListener is ignored and null is passed instead, so unlike the SDK no custom click
        // listener is set.
        builder.forCustomFormatAd(customFormatId, listener.wrapper.callback, null);
    }

    public void setNativeAdListener(NativeAdListenerBinder listener) throws RemoteException {
        builder.forNativeAd(listener.callback);
    }

    public void setAdListener(AdListenerBinder listener) throws RemoteException {
        builder.withAdListener(listener.listener);
    }

    public void addBannerAdListener(BannerAdListenerBinder listener, AdSizeParcel sizes) throws RemoteException {
        builder.forAdManagerAdView(listener.callback, sizes.sizes);
    }

    public AdLoaderClient build() throws RemoteException {
        AdLoader loader = builder.build();
        return loader::loadAd;
    }
}
