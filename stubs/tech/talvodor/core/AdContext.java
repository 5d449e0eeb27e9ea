// Stand-in for the Mobile Ads SDK's ad context (renamed) that an ad placement belongs to; it records no placement states.
package tech.talvodor.core;

public class AdContext {
    public void recordState(String placementId, String state, boolean attached) {
    }
}
