// Stand-in for a renamed video session of the Mobile Ads SDK: its pending work and the owner it goes to.
package tech.talvodor.core;

public class VideoSession {
    public PendingWork pending;
    public WorkOwner owner;
}
