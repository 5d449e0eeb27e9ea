package com.obvizo.ads;

/**
 * Build settings of the ads module.
 */
public final class BuildConfig {
    public static final boolean IS_MAIN_INTERSTITIAL_ACTIVE = true;
}
