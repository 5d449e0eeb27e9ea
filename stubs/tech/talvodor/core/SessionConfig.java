// Stand-in for the Mobile Ads SDK's placement configuration (renamed): its placement id and event listener.
package tech.talvodor.core;

public class SessionConfig {
    public String placementId;
    public AdEventListener eventListener;
}
