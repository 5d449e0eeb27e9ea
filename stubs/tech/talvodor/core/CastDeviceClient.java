// Stand-in for the Cast SDK's device client (renamed): the last known device state and its listener.
package tech.talvodor.core;

public class CastDeviceClient {
    public static final CastLogger LOG = new CastLogger("CastClient");

    public AppMetadata metadata;
    public DeviceSettings settings;
    public CastListener listener;
    public double volume;
    public boolean muted;
    public int activeInput = -1;
    public int standbyState = -1;
    public boolean firstStatusUpdate = true;
}
