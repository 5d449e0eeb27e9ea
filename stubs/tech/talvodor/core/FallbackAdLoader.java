// Stand-in for the Google Mobile Ads SDK's internal loader used when building fails (renamed);
// loads nothing.
package tech.talvodor.core;

import com.google.android.gms.ads.AdRequest;

public final class FallbackAdLoader implements AdLoaderClient {
    public FallbackAdLoader(FallbackAdLoaderBase base) {
    }

    @Override
    public void loadAd(AdRequest request) {
    }
}
