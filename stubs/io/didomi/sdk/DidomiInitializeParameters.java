// Stand-in for the Didomi consent SDK's DidomiInitializeParameters; the constructor is the one the
// Kotlin defaults produce (the last two arguments are the defaults mask and marker).
package io.didomi.sdk;

public final class DidomiInitializeParameters {
    public final String apiKey;

    public DidomiInitializeParameters(String apiKey, String localConfigurationPath, String remoteConfigurationUrl, String providerId, boolean disableDidomiRemoteConfig, String languageCode, String noticeId, String tvNoticeId, boolean androidTVEnabled, String countryCode, String regionCode, boolean isUnderage, int defaultsMask, Object marker) {
        this.apiKey = apiKey;
    }
}
