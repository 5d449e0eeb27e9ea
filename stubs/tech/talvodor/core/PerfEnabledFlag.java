// Stand-in for Firebase Performance's renamed "is enabled" configuration flag.
package tech.talvodor.core;

public final class PerfEnabledFlag {
    private static final PerfEnabledFlag INSTANCE = new PerfEnabledFlag();

    public static PerfEnabledFlag getInstance() {
        return INSTANCE;
    }
}
