// Stand-in for a renamed native ad manager of the Mobile Ads SDK; with no ads here it ignores events.
package tech.talvodor.core;

public class NativeAdManager {
    public void process(NativeAdEvent event) {
    }
}
