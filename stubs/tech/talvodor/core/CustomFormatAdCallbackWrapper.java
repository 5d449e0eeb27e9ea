// Stand-in for the Google Mobile Ads SDK's internal custom format callback wrapper (renamed).
package tech.talvodor.core;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class CustomFormatAdCallbackWrapper {
    public final NativeCustomFormatAd.OnCustomFormatAdLoadedListener callback;

    public CustomFormatAdCallbackWrapper(NativeCustomFormatAd.OnCustomFormatAdLoadedListener callback) {
        this.callback = callback;
    }
}
