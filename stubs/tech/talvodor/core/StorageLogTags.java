// Stands in for WorkManager's renamed storage tracker log tag.
package tech.talvodor.core;

public final class StorageLogTags {
    public static final String TAG = "WM-StorageNotLowTracker";
}
