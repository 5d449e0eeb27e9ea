// Stand-in for Google Mobile Ads' NativeCustomFormatAd (the stand-in loader never delivers one).
package com.google.android.gms.ads.nativead;

public interface NativeCustomFormatAd {
    String getCustomFormatId();

    CharSequence getText(String assetName);

    NativeAd.Image getImage(String assetName);

    void performClick(String assetName);

    void recordImpression();

    void destroy();

    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
