package tech.talvodor.core;

import android.widget.SeekBar;

import androidx.media3.session.MediaController;

/** Seek bar of the big player: a drag moves playback to the dropped position (the bar counts seconds). */
public final class SeekHandler implements SeekBar.OnSeekBarChangeListener {
    public final MiniPlayerController controller;

    public SeekHandler(MiniPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The local ticker would move the bar under the finger.
        controller.progressHandler.removeCallbacks(controller.progressTicker);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int position = seekBar.getProgress();
        MediaManager manager = controller.mediaManager;
        MediaController player = manager != null ? manager.player : null;
        if (player != null) {
            player.seekTo(position * 1000L);
        }
        if (controller.playbackProgress != null) {
            controller.playbackProgress.setPosition(position);
        }
        controller.progressHandler.postDelayed(controller.progressTicker, 1000L);
    }
}
