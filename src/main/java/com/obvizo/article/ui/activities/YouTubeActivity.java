/*
 * Plays one YouTube video by id in a YouTubePlayerView inside a picture-in-picture capable
 * activity. The id comes either from the intent, where it is also reported with the tag "youtube",
 * or from saved state. loadCurrentVideo finishes the activity when the id is missing. The player
 * field is used only when non-null, so loading, pausing and resuming do nothing until it has been
 * assigned.
 */
package com.obvizo.article.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.obvizo.jandroid.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import tech.talvodor.core.PipActivity;
import tech.talvodor.core.PlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import tech.talvodor.core.CompassHolder;

/**
 * Displays a YouTube video in a player view.
 * Use this Activity as PIP mode.
 */
public final class YouTubeActivity extends PipActivity {
    /**
     * Returned by getClosePipAction; it is kept distinct from the web view player's action.
     */
    public static final String ACTION_CLOSE_PIP = "jeuneafrique.action.close.youtube.pip";

    public String videoId;
    public YouTubePlayer player;

    @Override
    public final String getClosePipAction() {
        return ACTION_CLOSE_PIP;
    }

    /**
     * Loads the video from second 0 when an id is set. A null or empty id closes the activity when
     * finishIfEmpty is true, and does nothing when it is false.
     */
    public final void loadCurrentVideo(boolean finishIfEmpty) {
        if (videoId != null && videoId.length() > 0) {
            // With no player yet, the id is kept but nothing is loaded.
            YouTubePlayer controls = player;
            if (controls != null) {
                controls.loadVideo(this.videoId, 0.0f);
            }
        } else if (finishIfEmpty) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // The listener receives this activity and is attached before initState runs.
        PlayerInitListener listener = new PlayerInitListener(this, (byte) 2);
        playerView.addYouTubePlayerListener(listener);
        initState(savedInstanceState);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        videoId = savedInstanceState.getString("video_id");
        loadCurrentVideo(true);
    }

    @Override
    public final void pausePlayback() {
        YouTubePlayer controls = player;
        if (controls != null) {
            controls.pause();
        }
    }

    @Override
    public final void resumePlayback() {
        YouTubePlayer controls = player;
        if (controls != null) {
            controls.play();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Immersive sticky full screen
        getWindow().getDecorView().setSystemUiVisibility(4870);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        videoId = intent.getStringExtra("video_id");
        // The report happens before the id is checked, so a missing id is reported as well.
        CompassHolder.report(this.videoId, "youtube");
        loadCurrentVideo(true);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by restoreState under the same "video_id" key.
        outState.putString("video_id", videoId);
    }
}
