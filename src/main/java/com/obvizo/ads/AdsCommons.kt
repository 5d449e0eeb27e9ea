/*
 * Holds process-wide interstitial timing and gating state shared by ad classes.
 */
package com.obvizo.ads

object AdsCommons {

  var IS_TEST = false

  var lastTimeOfDisplayInterstitial: Long = 0

  var canShowInterstitial: Boolean = true

  val maxAdsNumberPositionInHp: Int = 5

}
