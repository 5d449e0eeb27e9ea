package tech.talvodor.core;

// Debug and ad-timing switches: the test context and test ad unit, the interstitial shown on
// return from the background, and the last run time.
public final class DebugFlags {
    public static boolean testMode;
    public static boolean useTestAdUnit;
    public static boolean interstitialPending;
    public static long backgroundTimestamp;
    public static long lastRunMillis;

    private DebugFlags() {
    }
}
