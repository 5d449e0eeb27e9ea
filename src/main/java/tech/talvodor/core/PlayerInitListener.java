/*
 * Connects the YouTube player library to YouTubeActivity. When the player reports ready, the
 * instance is stored on the activity and its current video is loaded.
 */
package tech.talvodor.core;

import androidx.annotation.NonNull;

import com.obvizo.article.ui.activities.YouTubeActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/** YouTube player listener: once the player is ready, the screen keeps it and loads its video. */
public final class PlayerInitListener extends AbstractYouTubePlayerListener {
    public final byte kind;
    public final Object target;

    public PlayerInitListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReady(@NonNull YouTubePlayer youTubePlayer) {
        // The target must be a YouTubeActivity or the cast throws, and kind is never read. The
        // player is assigned before loadCurrentVideo runs, so the activity already holds it by
        // then.
        YouTubeActivity activity = (YouTubeActivity) target;
        activity.player = youTubePlayer;
        activity.loadCurrentVideo(false);
    }
}
