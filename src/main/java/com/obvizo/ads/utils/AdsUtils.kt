/*
 * Picks ad unit strings, decides whether ads may be shown, and passes lifecycle calls to banner
 * views found in a view tree. Ad units and premium settings come from the shared configuration.
 * When AdsCommons.IS_TEST is set, each ad-unit builder returns a fixed test unit instead.
 * Non-premium users always get ads. Premium users get them only when the matching setting is -1 or
 * above a fixed threshold.
 */
package com.obvizo.ads.utils

import android.view.View
import android.view.ViewGroup
import com.obvizo.ads.AdsCommons
import com.obvizo.ads.ui.BannerAd
import com.obvizo.base.CommonsBase
import com.obvizo.base.utils.UtilsBase

/**
 *
 * Ads utils
 *
 */
object AdsUtils {

    /**
     *
     * Build the interstitial ad unit
     *
     */
    fun buildInterstitialAdUnit(): String {
        return if (AdsCommons.IS_TEST) "/6499/example/interstitial"
        else CommonsBase.configuration.interstitialAdUnit
    }

    /**
     *
     * Build an ad unit on an article
     *
     */
    fun buildBannerArticleAdUnit(isTop: Boolean): String {
        // isTop is ignored in test mode. Otherwise it chooses between the top and bottom
        // configured units.
        return if (AdsCommons.IS_TEST) "/6499/example/banner"
        else if (isTop) CommonsBase.configuration.articleTopBannerAdUnit else CommonsBase.configuration.articleBottomBannerAdUnit
    }

    /**
     *
     * Build an ad unit on main HP (static tile only)
     *
     */
    fun buildBannerArticleListAdUnit(index: Int): String {
        val res: String
        if (AdsCommons.IS_TEST) res = "/6499/example/banner"
        else {
            // The index wraps modulo maxAdsNumberPositionInHp and is shifted to start at 1. With a
            // max of 5, index 0 gives slot 1 and index 6 gives slot 2. Any slot outside 2..5 falls
            // to list 1, including slot 0 from a negative index (-1 % 5 = -1).
            when ((index % AdsCommons.maxAdsNumberPositionInHp) + 1) {
                2 -> res = CommonsBase.configuration.hpBannerList2AdUnit
                3 -> res = CommonsBase.configuration.hpBannerList3AdUnit
                4 -> res = CommonsBase.configuration.hpBannerList4AdUnit
                5 -> res = CommonsBase.configuration.hpBannerList5AdUnit
                else -> res = CommonsBase.configuration.hpBannerList1AdUnit
            }
        }
        return res
    }

    /**
     * Forward a lifecycle event to the banner ads whose tags have the value "ads".
     * lifecycle: 1 = resume, 2 = pause, 3 = destroy
     */
    fun handleAdsLifecycle(root: View?, lifecycle: Int) {

        // The `is ViewGroup` check also excludes null, so a null or non-group root does nothing.
        if (root != null && root is ViewGroup) {
            try {
                val ads = UtilsBase.getAllViewsByTag(root, "ads")
                for (view in ads) {
                    // Tagged views that are not BannerAd are skipped, and lifecycle codes other
                    // than 1 to 3 have no effect.
                    if (view is BannerAd) {
                        when (lifecycle) {
                            1 -> view.resume()
                            2 -> view.pause()
                            3 -> view.destroy()
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception here ends the loop, so banners after the failing one get no call.
                UtilsBase.handleException(e)
            }

        }
    }

    /**
     * Can display ads on the HP
     */
    fun canDisplayAdsInHP(): Boolean {
        // premiumListNoAds admits premium users when it is -1 or above the threshold.
        return (!UtilsBase.isPremium()
                || CommonsBase.configuration.premiumListNoAds == -1 || CommonsBase.configuration.premiumListNoAds > 24032009)
    }

    /**
     * Can display ads on an article
     */
    fun canDisplayAdsInArticle(isFree: Boolean): Boolean {
        // && binds tighter than ||, so each premium setting is checked only for its own article
        // kind.
        return (!UtilsBase.isPremium()
                || isFree && (CommonsBase.configuration.premiumFreeArticleNoAds == -1 || CommonsBase.configuration.premiumFreeArticleNoAds > 24032009)
                || !isFree && (CommonsBase.configuration.premiumPaidArticleNoAds == -1 || CommonsBase.configuration.premiumPaidArticleNoAds > 24032009))
    }
}
