// Stand-in for the Mobile Ads SDK's ad session configuration (renamed): the placement id and its event listener.
package tech.talvodor.core;

public class SessionConfig {
    public String placementId;
    public AdEventListener eventListener;
}
