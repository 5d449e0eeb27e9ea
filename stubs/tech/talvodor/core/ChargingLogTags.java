// Stands in for WorkManager's renamed charging tracker log tag.
package tech.talvodor.core;

public final class ChargingLogTags {
    public static final String TAG = "WM-BatteryChrgTracker";
}
