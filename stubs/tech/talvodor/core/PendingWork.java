// Stand-in for a renamed pending piece of work of the Mobile Ads SDK.
package tech.talvodor.core;

public class PendingWork {
}
