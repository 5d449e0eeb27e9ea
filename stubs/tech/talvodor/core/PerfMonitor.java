// Stand-in for Firebase Performance's entry (renamed): holds the enable override; nothing is measured.
package tech.talvodor.core;

public final class PerfMonitor {
    public static final PerfLogger logger = new PerfLogger();
    public final PerfConfig config = new PerfConfig();
    public Boolean enabledOverride;
}
