// Stand-in for a renamed native ad event of the Mobile Ads SDK.
package tech.talvodor.core;

public class NativeAdEvent {
}
