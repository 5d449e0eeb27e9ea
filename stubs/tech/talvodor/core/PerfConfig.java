// Stand-in for Firebase Performance's renamed configuration resolver: never permanently disabled.
package tech.talvodor.core;

public final class PerfConfig {
    public final PerfDeviceCache deviceCache = new PerfDeviceCache();

    public boolean isPermanentlyDisabled() {
        return false;
    }
}
