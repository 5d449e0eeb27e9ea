// Stand-in for a renamed signal source of the Mobile Ads SDK's signal collection.
package tech.talvodor.core;

public class SignalSource {
}
