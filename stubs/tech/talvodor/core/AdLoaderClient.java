// Stand-in for the Google Mobile Ads SDK's internal ad loader interface (renamed).
package tech.talvodor.core;

import com.google.android.gms.ads.AdRequest;

public interface AdLoaderClient {
    void loadAd(AdRequest request);
}
