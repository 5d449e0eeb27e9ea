/*
 * BannerAd calls this with the outcome of each banner load.
 */
package com.obvizo.ads.data.listners

interface InternalAdListener {
  fun adFailed()
  fun adLoaded()
}
