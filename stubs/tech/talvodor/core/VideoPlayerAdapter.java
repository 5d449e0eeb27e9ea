// Stand-in for the Mobile Ads SDK's ExoPlayer adapter (renamed): the listener of its events.
package tech.talvodor.core;

public class VideoPlayerAdapter {
    public VideoEventListener eventListener;
}
