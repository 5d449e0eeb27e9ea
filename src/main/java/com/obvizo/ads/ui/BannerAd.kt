/*
 * Wraps one Ad Manager banner view in a full-width frame that centers it horizontally. setup sets
 * the ad size, installs a listener that records loaded or failed and forwards the result, and
 * hooks an observer to the fragment lifecycle, so setup is expected before loadAd. After setup,
 * the fragment's resume, pause and destroy events are relayed to the ad view.
 */
package com.obvizo.ads.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.obvizo.ads.data.enums.BannerType
import com.obvizo.ads.data.listners.InternalAdListener
import com.obvizo.base.utils.UtilsBase
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

class BannerAd : FrameLayout {
    // fragment used to listen to lifecycle events
    private var fragment: Fragment? = null

    /**
     * Kotlin runs this initializer before any secondary constructor body, using the view's own
     * context, so each constructor only has to attach and lay out the ad view.
     */
    private val adView = AdManagerAdView(context)

    // The state of the last load, and who hears of the next result (a list row can take over).
    var loaded = false
    var failed = false
    private var internalAdListener: InternalAdListener? = null

    // forwards the fragment lifecycle to the ad view
    private val observer: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            this@BannerAd.resume()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            this@BannerAd.pause()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            this@BannerAd.destroy()
        }
    }

    constructor(
            context: Context,
    ) : super(context) {
        // The outer frame is match_parent wide and wrap_content tall (-1, -2), while the ad view
        // wraps its content and is centered. The "ads" tag is what
        // LifecycleAdHandler.destroyAllBanners searches for.
        layoutParams = LayoutParams(-1, -2)
        addView(adView)
        val params = LayoutParams(-2, -2)
        params.gravity = Gravity.CENTER_HORIZONTAL
        adView.layoutParams = params
        adView.tag = "ads"
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
    ) : super(context, attrs) {
        layoutParams = LayoutParams(-1, -2)
        addView(adView)
        val params = LayoutParams(-2, -2)
        params.gravity = Gravity.CENTER_HORIZONTAL
        adView.layoutParams = params
        adView.tag = "ads"
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        layoutParams = LayoutParams(-1, -2)
        addView(adView)
        val params = LayoutParams(-2, -2)
        params.gravity = Gravity.CENTER_HORIZONTAL
        adView.layoutParams = params
        adView.tag = "ads"
    }

    /**
     * Sets the banner size and listener and binds it to the fragment lifecycle.
     */
    fun setup(
            fragment: Fragment,
            bannerType: BannerType,
            internalAdListener: InternalAdListener?,
    ) {
        this.fragment = fragment
        this.internalAdListener = internalAdListener
        adView.setAdSizes(bannerType.adSize)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                // After a result, exactly one flag is true. Both are false until the first result
                // arrives.
                failed = true
                loaded = false
                // The field is read when the result arrives, so a listener passed later to
                // setInternalAdListener gets this result.
                this@BannerAd.internalAdListener?.adFailed()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                loaded = true
                failed = false
                this@BannerAd.internalAdListener?.adLoaded()
            }
        }
        fragment.lifecycle.addObserver(this.observer)
    }

    fun setInternalAdListener(listener: InternalAdListener?) {
        internalAdListener = listener
    }

    fun pause() {
        adView.pause()
    }

    fun resume() {
        adView.resume()
    }

    /**
     * Runs on the fragment's ON_DESTROY. No method here adds the ad view back after it is removed.
     */
    fun destroy() {
        removeView(adView)
        adView.destroy()
        fragment?.lifecycle?.removeObserver(observer)
    }

    /**
     * Load the specific ad and target.
     */
    fun loadAd(adUnit: String?, keywords: Map<String, String>?) {
        // A null ad unit makes the call do nothing, and loaded and failed keep their previous
        // values.
        if (adUnit != null) {
            adView.adUnitId = adUnit

            val adRequestBuilder = AdManagerAdRequest.Builder()

            // adding commons targets
            adRequestBuilder.addCustomTargeting("user_premium", UtilsBase.isPremium().toString())
            // Every request carries these two keys: "user_premium" as the text "true" or "false",
            // and a fixed version string.
            adRequestBuilder.addCustomTargeting("ja_app_version", "7.5.0")

            // adding custom targets
            var key: String
            // Caller keys are added after the common ones, and null values are skipped. For
            // example, a map of "section" to "news" adds section=news.
            if (keywords != null) for (s in keywords.keys) {
                key = s
                if (keywords[key] != null) adRequestBuilder.addCustomTargeting(key, keywords[key]!!)
            }

            val adRequest = adRequestBuilder.build()
            adView.loadAd(adRequest)
        }
    }
}
