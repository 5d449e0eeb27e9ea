// Stand-in for a renamed signal collector of the Mobile Ads SDK.
package tech.talvodor.core;

public class SignalCollector {
    public final SignalQueue queue = new SignalQueue();
}
