/*
 * A FrameLayout that requests one Google Mobile Ads response for a stored ad unit and shows
 * whichever of three formats comes back: a custom-format native ad, a standard native ad, or an Ad
 * Manager banner. The caller first calls setup to register the fragment lifecycle observer and the
 * handler, then calls loadAd, which stores the unit, keywords and activity and calls reloadAd.
 * reloadAd builds the targeted request and starts an AdLoader. Each format callback checks the
 * activity, runs clearViews, registers the ad with the handler and fills either the native
 * container or the banner container of the inflated layout. For custom ads, the impression is
 * recorded through a scroll listener held in shared state.
 */
package com.obvizo.ads.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.obvizo.ads.R
import com.obvizo.ads.data.LifecycleAdHandler
import com.obvizo.ads.data.enums.BannerType
import com.obvizo.ads.data.listners.InternalAdListener
import com.obvizo.base.utils.FontUtils
import com.obvizo.base.utils.UtilsBase
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class NativeAd : FrameLayout {

    private var fragment: Fragment? = null

    /**
     * These fields are passed to the handler's remove methods and reset to null in clearViews.
     */
    private var bannerAd: BaseAdView? = null
    private var nativeAd: com.google.android.gms.ads.nativead.NativeAd? = null
    private var nativeCustomAd: NativeCustomFormatAd? = null

    /**
     * When null, reloadAd returns without sending a request. loadAd sets it, but it is public, so
     * it can also be set directly before calling reloadAd.
     */
    var adUnit: String? = null
    /**
     * Every loader callback shows the ad only while this is non-null and not destroyed. Otherwise
     * it destroys the ad that arrived.
     */
    var activity: Activity? = null
    /**
     * Each entry with a non-null value becomes one custom targeting pair in reloadAd.
     */
    var keywords: Map<String, String>? = null

    /**
     * The combined layout holding both banner_container and native_ad_container. It is inflated
     * with attachToRoot false so that the constructor can add it explicitly.
     */
    private var adView: View
    /**
     * Set to true or false only by resume and pause, which the lifecycle observer calls.
     */
    private var isResumedState = false

    /**
     * Every constructor assigns this before setup can call addObserver with it.
     */
    private lateinit var observer: LifecycleObserver

    /**
     * Holds the one impression listener that is allowed to record. Older listeners see that they
     * no longer match it and remove themselves.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Stored by setup. Every use is a null-safe call, so when this is null, ads are shown without
     * being registered.
     */
    private var lifecycleAdHandler: LifecycleAdHandler? = null

    /**
     * All three constructors do the same work. They inflate the layout, build an observer that
     * forwards ON_RESUME, ON_PAUSE and ON_DESTROY to resume, pause and destroy, and set width
     * MATCH_PARENT and height WRAP_CONTENT. When the view is inflated from XML, the inflater
     * replaces these params with the XML ones after construction.
     */
    constructor(context: Context) : super(context) {
        adView = LayoutInflater.from(this.context).inflate(R.layout.view_combined_ad, this, false)

        observer = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                this@NativeAd.resume()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                this@NativeAd.pause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                this@NativeAd.destroy()
            }
        }

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(adView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        adView = LayoutInflater.from(this.context).inflate(R.layout.view_combined_ad, this, false)

        observer = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                this@NativeAd.resume()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                this@NativeAd.pause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                this@NativeAd.destroy()
            }
        }

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(adView)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        adView = LayoutInflater.from(this.context).inflate(R.layout.view_combined_ad, this, false)

        observer = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                this@NativeAd.resume()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                this@NativeAd.pause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                this@NativeAd.destroy()
            }
        }

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(adView)
    }

    /**
     * Call this before loadAd so that ads arriving later are registered with the handler.
     * LifecycleRegistry ignores a second addObserver of the same observer on the same fragment.
     */
    fun setup(fragment: Fragment, bannerType: BannerType, internalAdListener: InternalAdListener?, lifecycleAdHandler: LifecycleAdHandler?) {
        this.lifecycleAdHandler = lifecycleAdHandler

        fragment.lifecycle.addObserver(observer)
    }

    /**
     * Each call replaces all three stored values and starts a new request at once.
     */
    fun loadAd(adUnit: String?, keywords: Map<String, String>?, activity: Activity?) {
        this.adUnit = adUnit
        this.keywords = keywords
        this.activity = activity
        reloadAd()
    }

    /**
     * Setting scrollListener to null here makes any pending custom-ad listener fail its identity
     * check on its next scroll callback and remove itself, so an old ad cannot record an
     * impression after it is replaced.
     */
    private fun clearViews() {
        adView.findViewById<ViewGroup>(com.obvizo.ads.R.id.banner_container)?.removeAllViews()
        adView.findViewById<ViewGroup>(com.obvizo.ads.R.id.native_ad_container)?.removeAllViews()
        lifecycleAdHandler?.removeBanner(bannerAd)
        lifecycleAdHandler?.removeNativeAd(nativeAd)
        lifecycleAdHandler?.removeNativeCustomAd(nativeCustomAd)
        scrollListener?.let { viewTreeObserver.removeOnScrollChangedListener(it) }
        scrollListener = null
        bannerAd = null
        nativeAd = null
        nativeCustomAd = null
    }

    /**
     * The container is passed as parent only so that layout params are resolved. The view is then
     * added by hand, so each call adds one fresh native view after clearViews has emptied the
     * container.
     */
    private fun addNativeView() {
        val nativeContainer = adView.findViewById<ViewGroup>(R.id.native_ad_container)
        val nativeView = LayoutInflater.from(context).inflate(com.obvizo.ads.R.layout.view_native_ad, adView.findViewById(R.id.native_ad_container), false)
        nativeContainer.addView(nativeView)
    }

    /**
     * Each call builds a new AdLoader. A response that arrives late from an earlier call still
     * runs clearViews and replaces whatever is currently shown.
     */
    fun reloadAd() {
        if (adUnit == null)
            return
        val adRequest = AdManagerAdRequest.Builder()
        // The Boolean becomes the string "true" or "false".
        adRequest.addCustomTargeting("user_premium", UtilsBase.isPremium().toString())
        adRequest.addCustomTargeting("ja_app_version", "7.5.0")
        // Keys whose value is null are skipped. Each remaining pair is added in the map's
        // iteration order.
        keywords?.let { keywords ->
            keywords.keys.forEach { key ->
                keywords[key]?.let { value ->
                    adRequest.addCustomTargeting(key, value)
                }
            }
        }

        val request = adRequest.build()

        // adUnit is a mutable property, so the null check above does not smart-cast it, and !! is
        // needed. Only one of the three callbacks below runs, depending on the format the server
        // returns.
        AdLoader.Builder(this.context, adUnit!!)
            .forCustomFormatAd("12111339", { nativeCustomFormatAd ->
                Log.d("AdInfo", "nativeCustomFormatAd: $adUnit customFormatId: ${nativeCustomFormatAd.customFormatId} title: ${nativeCustomFormatAd.getText("title")}")

                // When the activity is missing or destroyed, the ad is destroyed instead of being
                // attached.
                if (activity != null && !activity!!.isDestroyed) {
                    // The native view must be inflated before filling, because
                    // fillCustomNativeView looks up section, title, image and clickable inside it.
                    clearViews()
                    addNativeView()
                    lifecycleAdHandler?.addNativeCustomAd(nativeCustomFormatAd)
                    fillCustomNativeView(nativeCustomFormatAd)
                } else {
                    nativeCustomFormatAd.destroy()
                }
            }, null)
            .forNativeAd({ it ->
                Log.d("AdInfo", "NativeAd1: $adUnit responseInfo: ${it.responseInfo}")
                if (activity != null && !activity!!.isDestroyed) {
                    clearViews()
                    addNativeView()
                    lifecycleAdHandler?.addNativeAd(it)
                    fillNativeView(it)
                } else {
                    it.destroy()
                }
            })
            .withAdListener(object : AdListener() {
                // A failure is only logged, and the view keeps any ad it showed before.
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    Log.d("AdInfo", "onAdFailedToLoad $p0")
                }
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.d("", "")
                }
            })
            .forAdManagerAdView({ it ->
                Log.d("AdInfo", "Banner adUnit: ${it.adUnitId} responseInfo: ${it.responseInfo}")
                // The banner is shown in banner_container and native_ad_container is hidden.
                // findViewById on this reaches both containers because adView is a child of this
                // view.
                if (activity != null && !activity!!.isDestroyed) {
                    clearViews()
                    findViewById<View>(R.id.native_ad_container).visibility = View.GONE
                    findViewById<View>(R.id.banner_container).visibility = View.VISIBLE
                    lifecycleAdHandler?.addBanner(it)
                    findViewById<ViewGroup>(R.id.banner_container).addView(it)
                    // The banner fills its container and is centred in it.
                    val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    params.gravity = Gravity.CENTER
                    it.layoutParams = params
                } else {
                    it.destroy()
                }
            }, AdSize(1, 1))
            .build()
            .loadAd(request)
    }

    /**
     * Assets are read by name. A missing text asset appears as "null" in the template, so a
     * headline "Deals" with no annonceur gives the section text "Deals null".
     */
    private fun fillCustomNativeView(nativeCustomFormatAd: NativeCustomFormatAd) {
        findViewById<View>(R.id.native_ad_container).visibility = View.VISIBLE
        findViewById<View>(R.id.banner_container).visibility = View.GONE
        findViewById<View>(R.id.native_ad_ad_choice_icon).visibility = View.VISIBLE
        val headline = nativeCustomFormatAd.getText("headline")
        val annonceur = nativeCustomFormatAd.getText("annonceur")
        val title = nativeCustomFormatAd.getText("title")
        val image = nativeCustomFormatAd.getImage("image")
        nativeCustomFormatAd.getImage("logo")

        findViewById<TextView>(R.id.section).text = "$headline $annonceur"
        findViewById<TextView>(R.id.title).text = title
        findViewById<ImageView>(R.id.image).setImageDrawable(image?.drawable)
        // Every tap on the clickable area reports a click on the ad under the asset name
        // "NativeCustomFormatAd".
        findViewById<View>(R.id.clickable).setOnClickListener {
            nativeCustomFormatAd.performClick("NativeCustomFormatAd")
        }
        FontUtils.handleTextSize(this)

        // The screen size is read once per fill, so the impression bounds do not change if the
        // size changes later.
        val screenWidth = UtilsBase.getScreenWidth(context)
        val screenHeight = UtilsBase.getScreenHeight(context)

        // Record the impression manually once the view scrolls into the visible area
        val listener = object :
            ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                // A listener left from an earlier fill no longer records anything.
                if (scrollListener !== this) {
                    this@NativeAd.viewTreeObserver.removeOnScrollChangedListener(this)
                    return
                }
                val location = intArrayOf(0, 0)
                this@NativeAd.getLocationOnScreen(location)

                // An impression counts once the view's top-left corner lies in the left half of
                // the screen and within its height. For example, on a 1080 x 2340 screen that
                // means x from 0 to 540 and y from 0 to 2339. The check runs when something
                // scrolls, and once after the fill.
                if (location[0] >= 0 && location[0] <= screenWidth / 2
                    && location[1] >= 0 && location[1] < screenHeight
                ) {
                    nativeCustomFormatAd.recordImpression()
                    this@NativeAd.viewTreeObserver.removeOnScrollChangedListener(this)
                    scrollListener = null
                }
            }
        }
        // scrollListener is assigned before the listener is added, so the listener's first
        // identity check passes.
        scrollListener = listener
        this.viewTreeObserver.addOnScrollChangedListener(listener)
        // Check once after layout for an ad that is already in view.
        post { if (scrollListener === listener) listener.onScrollChanged() }
    }

    /**
     * Fills the same inflated views from a standard native ad. The clickable view is assigned as
     * the call-to-action view before the ad is set on the NativeAdView, so it is registered with
     * that ad.
     */
    private fun fillNativeView(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
        findViewById<View>(R.id.native_ad_container).visibility = View.VISIBLE
        findViewById<View>(R.id.banner_container).visibility = View.GONE
        findViewById<View>(R.id.native_ad_ad_choice_icon).visibility = View.GONE
        val body = nativeAd.body
        val headline = nativeAd.headline
        val advertiser = nativeAd.advertiser
        val images = nativeAd.images
        // With no images, the drawable is null, and setImageDrawable clears any image left from an
        // earlier ad.
        val image = if (images.isEmpty()) null else nativeAd.images[0]

        val drawable = if (image != null) image.drawable else null

        // For example, a headline "Sale" and an advertiser "Shop" give "Sale - Shop". A null part
        // prints as "null".
        findViewById<TextView>(R.id.section).text = "$headline - $advertiser"
        findViewById<TextView>(R.id.title).text = body
        findViewById<ImageView>(R.id.image).setImageDrawable(drawable)

        findViewById<NativeAdView>(R.id.native_ad).callToActionView = findViewById<View>(R.id.clickable)
        findViewById<NativeAdView>(R.id.native_ad).nativeAd = nativeAd
    }

    fun destroy() {
    }

    /**
     * The lifecycle observer calls this on ON_PAUSE. It only clears the flag.
     */
    fun pause() {
        isResumedState = false
    }

    /**
     * The lifecycle observer calls this on ON_RESUME. It only sets the flag.
     */
    fun resume() {
        isResumedState = true
    }

    companion object {

        private const val CUSTOM_AD_HEADLINE = "headline"
        private const val CUSTOM_AD_ANNONCEUR = "annonceur"
        private const val CUSTOM_AD_TITLE = "title"
        private const val CUSTOM_AD_IMAGE = "image"
        private const val CUSTOM_AD_LOGO = "logo"
    }
}
