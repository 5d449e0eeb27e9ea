/*
 * Maps each banner choice to a Google Mobile Ads size: SMALL_BANNER to LARGE_BANNER, TEST to
 * BANNER, and BIG_BANNER to MEDIUM_RECTANGLE.
 */
package com.obvizo.ads.data.enums

import com.google.android.gms.ads.AdSize
import java.util.Objects

enum class BannerType(val adSize: AdSize) {
  SMALL_BANNER(
      Objects.requireNonNull(AdSize.LARGE_BANNER, "LARGE_BANNER must not be null")
  ),
  TEST(
      Objects.requireNonNull(AdSize.BANNER, "BANNER must not be null")
  ),
  BIG_BANNER(
      Objects.requireNonNull(AdSize.MEDIUM_RECTANGLE, "MEDIUM_RECTANGLE must not be null")
  );
}
