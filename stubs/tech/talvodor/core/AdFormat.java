// Stand-in for com.google.android.gms.ads.AdFormat (renamed).
package tech.talvodor.core;

public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN_AD
}
