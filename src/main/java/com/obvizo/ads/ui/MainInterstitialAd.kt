/*
 * Loads an interstitial and shows it as soon as it arrives, if a build flag allows it and a
 * minimum interval has passed. The activity calls onResume and onPause. The shared
 * AdsCommons.canShowInterstitial gate closes on each request and reopens only when the whole
 * process goes to the background. lastTimeOfDisplayInterstitial is kept in AdsCommons, so the
 * interval holds across instances.
 */
package com.obvizo.ads.ui

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.obvizo.ads.AdsCommons
import com.obvizo.ads.BuildConfig
import com.obvizo.ads.utils.AdsUtils
import com.obvizo.base.CommonsBase
import com.obvizo.base.utils.UtilsBase
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import java.util.concurrent.TimeUnit

/**
 * Shows an interstitial ad on the given activity when [onResume] is called,
 * once per stay of the app in the foreground and no sooner than the configured delay.
 */
class MainInterstitialAd(val activity: Activity) {
    private var adManagerInterstitialAd: AdManagerInterstitialAd? = null
    private var isResumed: Boolean = false

    init {
        // Each instance adds its own observer. ProcessLifecycleOwner sends ON_STOP only when the
        // whole app leaves the foreground, not when the user moves between activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onMoveToBackground() {
                AdsCommons.canShowInterstitial = true
            }
        })
    }

    /**
     * Start loading new interstitial and it displays it when it's loaded.
     */
    fun onResume() {
        isResumed = true
        requestAd()
    }

    private fun requestAd() {
        if (AdsCommons.canShowInterstitial && BuildConfig.IS_MAIN_INTERSTITIAL_ACTIVE) {
            // The gate closes before the interval check, so a resume that comes too soon still
            // uses up this foreground stay.
            AdsCommons.canShowInterstitial = false
            val currentTime = System.currentTimeMillis()

            val timeDelay = CommonsBase.getConfiguration().timeBetweenDisplayInterstitialAd
            // Example: with a delay of 60 and the last show 45 s ago, 45000 > 60000 is false and
            // nothing loads. The starting value of 0 lets the first check pass.
            if (currentTime - AdsCommons.lastTimeOfDisplayInterstitial > TimeUnit.SECONDS.toMillis(timeDelay)) {
                val adRequestBuilder = AdManagerAdRequest.Builder()
                adRequestBuilder.addCustomTargeting("user_premium", UtilsBase.isPremium().toString())
                adRequestBuilder.addCustomTargeting("ja_app_version", "7.5.0")

                val request = adRequestBuilder.build()
                AdManagerInterstitialAd.load(activity, AdsUtils.buildInterstitialAdUnit(), request,
                    object : AdManagerInterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                            // Loading is asynchronous. If onPause ran in the meantime, the ad is
                            // dropped and the timestamp stays unchanged.
                            if (isResumed) {
                                adManagerInterstitialAd = ad
                                adManagerInterstitialAd?.show(activity)
                                AdsCommons.lastTimeOfDisplayInterstitial = System.currentTimeMillis()
                            }
                        }

                        override fun onAdFailedToLoad(error: LoadAdError) {
                            adManagerInterstitialAd = null
                        }
                    })
            }
        }
    }

    fun onPause() {
        isResumed = false
    }

}
