/*
 * Keeps the ad objects that callers register, so they can be paused, resumed and released
 * together. Callers add native, custom-format and banner ads as they get them. Each remove method
 * both unregisters and destroys one object, while pause and resume reach only banners. destroy
 * releases every registered object and empties the three lists, so the handler can be used again
 * afterwards.
 */
package com.obvizo.ads.data

import android.view.ViewGroup
import com.obvizo.base.utils.UtilsBase
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class LifecycleAdHandler {
  private val nativeAds: ArrayList<NativeAd> = ArrayList()
  private val nativeCustomAds: ArrayList<NativeCustomFormatAd> = ArrayList()
  private val bannerViews: ArrayList<BaseAdView> = ArrayList()

  fun addNativeAd(nativeAd: NativeAd?) {
    if (nativeAd != null) nativeAds.add(nativeAd)
  }

  fun removeNativeAd(nativeAd: NativeAd?) {
    if (nativeAd != null) {
      nativeAds.remove(nativeAd)
      nativeAd.destroy()
    }
  }

  fun addNativeCustomAd(nativeAd: NativeCustomFormatAd?) {
    if (nativeAd != null) nativeCustomAds.add(nativeAd)
  }

  fun removeNativeCustomAd(nativeAd: NativeCustomFormatAd?) {
    if (nativeAd != null) {
      nativeCustomAds.remove(nativeAd)
      nativeAd.destroy()
    }
  }

  fun addBanner(banner: BaseAdView?) {
    if (banner != null) bannerViews.add(banner)
  }

  fun removeBanner(banner: BaseAdView?) {
    if (banner != null) {
      bannerViews.remove(banner)
      banner.destroy()
    }
  }

  /**
   * Destroys each view that UtilsBase.getAllViewsByTag finds under the group with the tag "ads",
   * such as the inner view every BannerAd tags, whether or not it was registered here. The cast
   * throws ClassCastException if a tagged view is not a BaseAdView.
   */
  fun destroyAllBanners(viewGroup: ViewGroup?) {
    if (viewGroup != null) {
      val views = UtilsBase.getAllViewsByTag(viewGroup, "ads")
      for (view in views) {
        bannerViews.remove(view)
        (view as BaseAdView).destroy()
      }

      views.clear()
    }
  }

  fun resume() {
    for (bannerView in bannerViews) {
      bannerView.resume()
    }
  }

  fun pause() {
    for (bannerView in bannerViews) {
      bannerView.pause()
    }
  }

  fun destroy() {
    for (nativeAd in nativeAds) {
      nativeAd.destroy()
    }
    nativeAds.clear()

    for (nativeCustomAd in nativeCustomAds) {
      nativeCustomAd.destroy()
    }
    nativeCustomAds.clear()

    for (bannerView in bannerViews) {
      bannerView.destroy()
    }
    bannerViews.clear()
  }

}
