// Stand-in for the Google Mobile Ads SDK's internal ad size parcel (renamed).
package tech.talvodor.core;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public final class AdSizeParcel {
    public final AdSize[] sizes;

    public AdSizeParcel(Context context, AdSize[] sizes) {
        this.sizes = sizes;
    }
}
