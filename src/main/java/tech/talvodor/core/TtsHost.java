package tech.talvodor.core;

/**
 * An activity that shows the audio mini player and gives access to its controller.
 */
public interface TtsHost {
    MiniPlayerController miniPlayerController();
}
