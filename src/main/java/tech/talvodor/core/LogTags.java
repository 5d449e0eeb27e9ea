/*
 * Holds the one log tag shared by the battery-not-low tracker code.
 */
package tech.talvodor.core;

public abstract class LogTags {
    public static final String TAG = WorkLogger.makeLogTag("BatteryNotLowTracker");

}
