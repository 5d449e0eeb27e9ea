/*
 * Handles the mini player's buttons, one listener instance per button, chosen by kind: play/pause,
 * error retry, rewind and forward by 15 seconds, expand to the full player, cancel the autoplay
 * countdown, and close. Each case reads the MiniPlayerController's playbackProgress, mediaManager
 * and host, records the action, and drives the MediaController held by MediaManager.
 * PlayerProgress positions are multiplied by 1000 for the millisecond play and seek calls. Cases
 * 2, 5 and 7 also clear the static MusicService.queuedNextArticle, dropping any queued autoplay
 * article.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.session.MediaController;

import com.obvizo.article.music.media.MusicService;
import androidx.fragment.app.FragmentActivity;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final byte kind;
    public final MiniPlayerController holder;

    public PlayerControlsClickListener(MiniPlayerController holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        MiniPlayerController holder = this.holder;
        switch (kind) {
            case 0: {
                MediaManager mediaManager = holder.mediaManager;
                // A selected view is treated as playing, so it pauses; an unselected one starts
                // playback.
                if (view.isSelected()) {
                    holder.trackAction("pause");
                    if (mediaManager != null) {
                        MediaController player = mediaManager.player;
                        if (player != null) {
                            player.pause();
                        }
                    }
                } else {
                    holder.trackAction("play");
                    PlayerProgress progress = holder.playbackProgress;
                    // When progress reports needsReload, the article is loaded again at the saved
                    // position instead of calling play; for example, a position of 42 becomes
                    // 42000 ms.
                    if (progress != null && progress.needsReload()) {
                        PlayerProgress current = holder.playbackProgress;
                        if (current != null && mediaManager != null) {
                            String articleId = current.getId();
                            mediaManager.playArticle(articleId, holder.playbackProgress.getPosition() * 1000L);
                        }
                    } else if (mediaManager != null) {
                        MediaController player = mediaManager.player;
                        if (player != null) {
                            player.play();
                        }
                    }
                }
                return;
            }
            case 1: {
                PlayerProgress progress = holder.playbackProgress;
                MediaManager mediaManager = holder.mediaManager;
                // Retry acts only when there is progress. It logs the tap with the article id and
                // reloads the article with a null position, then seeks the player to the saved
                // position after that playArticle call.
                if (progress != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("article_id", holder.playbackProgress.getId());
                    AnalyticsLogger.logEvent("audio_expanded_error_retry_tap", bundle);
                    if (mediaManager != null) {
                        mediaManager.playArticle(holder.playbackProgress.getId(), null);
                    }
                    if (mediaManager != null) {
                        long positionMs = holder.playbackProgress.getPosition() * 1000L;
                        MediaController player = mediaManager.player;
                        if (player != null) {
                            player.seekTo(positionMs);
                        }
                    }
                }
                return;
            }
            case 2: {
                // Rewinding cancels any queued next article and, when a host activity exists,
                // sends play_next_article_started through the local broadcast manager.
                MusicService.queuedNextArticle = null;
                FragmentActivity host = holder.host;
                if (host != null) {
                    BroadcastHelper.send("play_next_article_started", LocalBroadcastManager.getInstance(host));
                }
                holder.trackAction("rewind_15s");
                PlayerProgress progress = holder.playbackProgress;
                Integer position = null;
                if (progress != null) {
                    position = progress.getPosition();
                }
                if (position != null) {
                    // The target is clamped at zero: 10 becomes 0, and 40 becomes 25, a 25000 ms
                    // seek. The multiplication by 1000L is done in long, so it cannot overflow
                    // int. Nothing is sought without progress, a media manager and a player.
                    int target = position.intValue() - 15;
                    if (target < 0) {
                        target = 0;
                    }
                    MediaManager mediaManager = holder.mediaManager;
                    if (mediaManager != null) {
                        long positionMs = target * 1000L;
                        MediaController player = mediaManager.player;
                        if (player != null) {
                            player.seekTo(positionMs);
                        }
                    }
                }
                return;
            }
            case 3: {
                PlayerProgress progress = holder.playbackProgress;
                Integer position;
                if (progress != null) {
                    position = progress.getPosition();
                } else {
                    position = null;
                }
                PlayerProgress current = holder.playbackProgress;
                Integer duration = null;
                if (current != null) {
                    duration = current.getDuration();
                }
                // Forward needs a positive duration and clamps to it. Position 100 with duration
                // 110 gives 110, so the seek is 110000 ms; a zero or missing duration skips the
                // seek.
                if (position != null && duration != null && duration.intValue() > 0) {
                    int target = position.intValue() + 15;
                    if (target > duration.intValue()) {
                        target = duration;
                    }
                    MediaManager mediaManager = holder.mediaManager;
                    if (mediaManager != null) {
                        long positionMs = target * 1000L;
                        MediaController player = mediaManager.player;
                        if (player != null) {
                            player.seekTo(positionMs);
                        }
                    }
                }
                return;
            }
            case 4: {
                holder.trackAction("expand");
                FragmentActivity host = holder.host;
                if (host != null) {
                    String articleId = holder.articleId;
                    if (articleId != null) {
                        // articleId must parse as a decimal long, or Long.parseLong throws
                        // NumberFormatException before the fragment is built.
                        long id = Long.parseLong(articleId);
                        BigPlayerFragment fragment = new BigPlayerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putLong("article_id", id);
                        bundle.putString("opened_from", "minimized_player");
                        // The fragment receives the numeric id and the opening source, and is
                        // shown through the host's support fragment manager under the tag
                        // BigPlayerFragment.
                        fragment.setArguments(bundle);
                        fragment.show(host.getSupportFragmentManager(), "BigPlayerFragment");
                    }
                }
                return;
            }
            case 5: {
                Bundle bundle = new Bundle();
                ArticleCard nextArticle = MusicService.queuedNextArticle;
                // The event records the queued next id and the current id, each null when absent,
                // before the queue is cleared and holder.showPlayNext is called.
                bundle.putString("next_article_id",
                        nextArticle != null ? Long.valueOf(nextArticle.getId()).toString() : null);
                PlayerProgress progress = holder.playbackProgress;
                bundle.putString("article_id", progress != null ? progress.getId() : null);
                AnalyticsLogger.logEvent("audio_autoplay_countdown_cancelled", bundle);
                MusicService.queuedNextArticle = null;
                holder.showPlayNext();
                return;
            }
            case 6: {
                holder.trackAction("close");
                MediaManager mediaManager = holder.mediaManager;
                if (mediaManager != null) {
                    mediaManager.close();
                }
                return;
            }
            case 7: {
                // Same as the default close, but the queued next article is cleared first, so
                // nothing stays queued after closing.
                MusicService.queuedNextArticle = null;
                holder.trackAction("close");
                MediaManager mediaManager = holder.mediaManager;
                if (mediaManager != null) {
                    mediaManager.close();
                }
                return;
            }
            // Kind 6 and any other unlisted kind log close and close the media manager without
            // touching the queue.
            default: {
                holder.trackAction("close");
                MediaManager mediaManager = holder.mediaManager;
                if (mediaManager != null) {
                    mediaManager.close();
                }
                return;
            }
        }
    }
}
