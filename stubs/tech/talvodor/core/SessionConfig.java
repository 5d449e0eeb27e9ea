// Stand-in for the Mobile Ads SDK's placement configuration (renamed): its placement id.
package tech.talvodor.core;

public class SessionConfig {
    public String placementId;
}
