// Stand-in for the Google Mobile Ads Consent SDK's ConsentStatus (same order as the SDK).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
