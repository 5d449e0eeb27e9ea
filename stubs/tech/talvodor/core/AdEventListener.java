// Stand-in for a renamed ad event listener of the Mobile Ads SDK.
package tech.talvodor.core;

public interface AdEventListener {
    void onAdEvent(AdEvent event);
}
