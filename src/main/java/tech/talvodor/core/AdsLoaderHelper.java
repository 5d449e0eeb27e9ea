/*
 * Reports an ad signal when an ad load finishes or an ad event arrives, gated by flags read from
 * FlagRegistry, and then notifies the completion listener. Both active callbacks funnel into
 * reportSignal, which does the reporting and the completion step, while the signal and URL
 * callbacks do nothing.
 */
package tech.talvodor.core;

import android.content.Context;

public final class AdsLoaderHelper implements AdEventListener, SignalListener {
    public final Context signalsCollector;
    public final AdRequestInfo requestInfo;
    public final AdDelegate delegate;
    public final AdsProvider adsProvider;
    public final CompletionListener completionListener;
    public final SessionProvider sessionProvider;
    public final FeatureFlagSource featureFlags;

    public AdsLoaderHelper(Context context, AdRequestInfo adRequestInfo, AdDelegate adDelegate, AdsProvider adsProvider, CompletionListener completionListener, SessionProvider sessionProvider, FeatureFlagSource featureFlagSource) {
        this.signalsCollector = context;
        this.requestInfo = adRequestInfo;
        this.delegate = adDelegate;
        this.adsProvider = adsProvider;
        this.completionListener = completionListener;
        this.sessionProvider = sessionProvider;
        this.featureFlags = featureFlagSource;
    }

    /**
     * Completion is signalled whether or not the reporting flag is on, so each reportSignal call
     * ends in exactly one onComplete.
     */
    public final void reportSignal() {
        FlagKey flagKey = AdFlags.SIGNAL_REPORTING;
        // The registry entry is unboxed directly, so FlagRegistry must hold a Boolean for this
        // key.
        if (((Boolean) FlagRegistry.INSTANCE.values.get(flagKey)).booleanValue()) {
            String requestId = this.requestInfo.requestId;
            AdInfo adInfo = this.adsProvider.getAdInfo();
            AdServices.INSTANCE.signalReporter.report(this.signalsCollector, this.delegate, false, adInfo, adInfo.adUnitId, requestId, null, this.sessionProvider, null, null, this.featureFlags.isEnabled());
        }
        this.completionListener.onComplete();
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        // An ad event reports only when this flag is on, and reportSignal then also checks
        // SIGNAL_REPORTING, so both flags must be set for a report; with this flag off, onComplete
        // is not called either.
        FlagKey flagKey = AdFlags.SIGNAL_ON_AD_EVENT;
        if (((Boolean) FlagRegistry.INSTANCE.values.get(flagKey)).booleanValue()) {
            reportSignal();
        }
    }

    @Override
    public final void onLoadComplete(LoadResult loadResult) {
        reportSignal();
    }

    @Override
    public final void onSignalsCollected(SignalsResult signalsResult) {
    }

    @Override
    public final void onUrlResolved(String str) {
    }
}
