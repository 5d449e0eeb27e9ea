// Stand-in for a renamed ad event of the Mobile Ads SDK.
package tech.talvodor.core;

public class AdEvent {
}
