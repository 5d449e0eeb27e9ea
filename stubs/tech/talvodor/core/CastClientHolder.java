// Stand-in for the Cast SDK's client callback (renamed): the device client it updates.
package tech.talvodor.core;

public class CastClientHolder {
    public final CastDeviceClient client;

    public CastClientHolder(CastDeviceClient client) {
        this.client = client;
    }
}
