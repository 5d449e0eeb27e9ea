// Stands in for the media player's renamed audio capabilities receiver host: keeps the last capabilities.
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

public class AudioRouteHost {
    public Object attributes;
    public Object device;
    public Object capabilities;

    public List getDevices() {
        return new ArrayList();
    }

    public List getLegacyDevices() {
        return new ArrayList();
    }

    public void updateCapabilities(Object capabilities) {
        this.capabilities = capabilities;
    }

    public void updateLegacyCapabilities(Object capabilities) {
        this.capabilities = capabilities;
    }
}
