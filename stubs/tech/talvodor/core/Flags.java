// Stand-in for the Mobile Ads SDK's flag definitions (renamed), each with its default.
package tech.talvodor.core;

public final class Flags {
    public static final AdFlags.Flag MATCH_PARENT_AD_VIEW = new AdFlags.Flag("gads:match_parent_ad_view:enabled", false);

    private Flags() {
    }
}
