// Stand-in for the Cast SDK's device status message (renamed).
package tech.talvodor.core;

public class DeviceStatus {
    public AppMetadata metadata;
    public DeviceSettings settings;
    public double volume;
    public boolean muted;
    public double level;
    public int activeInput;
    public int standbyState;
}
