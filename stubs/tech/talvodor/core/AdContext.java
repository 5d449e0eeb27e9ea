// Stand-in for the Mobile Ads SDK's placement context (renamed): records the states of a placement's ad view.
package tech.talvodor.core;

public class AdContext {
    public void recordState(String placementId, String state, boolean attached) {
    }
}
