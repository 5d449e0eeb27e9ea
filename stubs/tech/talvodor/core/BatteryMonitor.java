// Stands in for WorkManager's renamed battery, charging and storage constraint trackers (mode 0, 1, other): keep the last state.
package tech.talvodor.core;

public class BatteryMonitor {
    public final int mode;
    public Boolean charging;

    public BatteryMonitor(int mode) {
        this.mode = mode;
    }

    public void setCharging(Boolean charging) {
        this.charging = charging;
    }
}
