// Stand-in for the Google Mobile Ads SDK's internal ad listener binder (renamed).
package tech.talvodor.core;

import com.google.android.gms.ads.AdListener;

public final class AdListenerBinder {
    public final AdListener listener;

    public AdListenerBinder(AdListener listener) {
        this.listener = listener;
    }
}
