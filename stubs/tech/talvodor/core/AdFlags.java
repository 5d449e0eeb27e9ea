// Stand-in for the Mobile Ads SDK's flag registry (renamed): each flag has its default value;
// initialize reads no remote flags.
package tech.talvodor.core;

import android.content.Context;

public final class AdFlags {
    public static final Flag initOnBackground = new Flag("gads:init:init_on_bg_thread", false);
    public static final Flag backgroundLoadFlag = new Flag("gads:interstitial:load_on_bg_thread", false);

    private AdFlags() {
    }

    public static void initialize(Context context) {
    }

    public static final class Flag {
        public final String key;
        public final Object defaultValue;

        public Flag(String key, Object defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    public static final Flag clickHookEnabled = new Flag("gads:tagging:click_hook_enabled", false);
    public static final Flag fullAttributionReporting = new Flag("gads:attribution_reporting:full_reporting", false);
}
