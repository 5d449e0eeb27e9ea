// Stand-in for Firebase Performance's renamed logger: logcat output is off.
package tech.talvodor.core;

public final class PerfLogger {
    public boolean logcatEnabled;
}
