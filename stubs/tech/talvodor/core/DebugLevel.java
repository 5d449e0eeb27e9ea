// Stand-in for OneSignal's LogLevel (renamed).
package tech.talvodor.core;

public enum DebugLevel {
    NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
}
