// Stand-in for a renamed owner of pending work of the Mobile Ads SDK.
package tech.talvodor.core;

public interface WorkOwner {
    void attach(Object work);
}
