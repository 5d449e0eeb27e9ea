/*
 * Config flag for the foreground memory capture frequency of sessions, in milliseconds; it
 * supplies its full name and the key it is looked up under remotely.
 */
package tech.talvodor.core;

public final class SessionMemoryCaptureFrequencyFgFlag extends ConfigFlag {

    public static SessionMemoryCaptureFrequencyFgFlag instance;

    @Override
    public final String getFullName() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
    }

    @Override
    public final String getRemoteKey() {
        return "sessions_memory_capture_frequency_fg_ms";
    }
}
