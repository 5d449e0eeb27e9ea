/*
 * Callback base for playback, where state and progress must be implemented and the lifecycle hooks
 * default to doing nothing.
 */
package tech.talvodor.core;

public abstract class PlaybackListener {
    public abstract void onStateChanged(int playbackState);

    public abstract void onProgress(int ms);

    public void onStart() {}

    public void onStop() {}

    public void onCancel() {}

    /**
     * By default a retry is handled as a cancel.
     */
    public void onRetry(int attempt) {
        onCancel();
    }
}
