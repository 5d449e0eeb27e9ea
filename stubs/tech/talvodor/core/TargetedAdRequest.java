// Stand-in for the Google Mobile Ads SDK's Ad Manager request (renamed AdManagerAdRequest).
package tech.talvodor.core;

import com.google.android.gms.ads.AdRequest;

public final class TargetedAdRequest extends AdRequest {
    public TargetedAdRequest(AdRequestParams params) {
        super(params.customTargeting);
    }
}
