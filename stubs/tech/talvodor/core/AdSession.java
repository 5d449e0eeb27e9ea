// Stand-in for a renamed ad session of the Mobile Ads SDK.
package tech.talvodor.core;

public class AdSession {
}
