/*
 * Keeps the mini and expanded player views in step with the playback state that MediaManager
 * exposes, and logs analytics events as that state changes. The constructor wires the click, seek
 * and insets listeners, binds MediaManager to MusicService and observes its media item, index and
 * playing flag, each of which calls refresh. refresh rebuilds playbackProgress from the
 * controller, then runs updateProgress, showPlayNext and updateStateViews. Between refreshes,
 * tickProgress and updateCountdown repost themselves on main-thread handlers. The active flag, set
 * by start and cleared by stop, gates the state views, the article-changed event and the shared
 * position.
 */
package tech.talvodor.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import androidx.media3.common.MediaItem;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionCommand;

import com.obvizo.article.music.media.MusicService;
import com.obvizo.jandroid.R;

import java.util.Objects;
import androidx.fragment.app.FragmentActivity;

/**
 * Drives the mini and big player views from the shared media state and reports player analytics.
 */
public final class MiniPlayerController {

    /**
     * Supplies the application context, the fade-in animation and the local broadcast manager.
     */
    public final FragmentActivity host;
    public final View rootView;
    public final MediaManager mediaManager;
    /**
     * True only when the layout contains mini_player_close; trackAction, onStateChanged and
     * trackDisplayed return at once without it, so a layout lacking that view logs none of the
     * compact-player events.
     */
    public final boolean hasMiniPlayer;

    /**
     * Starts at -1 so the first refresh always sees a changed index; whether that becomes an event
     * still depends on active.
     */
    public int lastArticleIndex = -1;
    /**
     * Rebuilt on every refresh and left null when no media id is known. tickProgress moves its
     * position forward between refreshes, and every reader checks it for null.
     */
    public PlayerProgress playbackProgress;
    /**
     * Wall-clock millis of the last logged error event; it starts at 0, so the first error is
     * always logged.
     */
    public long lastErrorTime;
    /**
     * Media id of the last media item seen; refresh keeps the old id when the item becomes null.
     */
    public String articleId;
    /**
     * Both handlers use the main looper, so the ticks can touch views directly.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted by tickProgress after each step and removed by stop.
     */
    public final TickRunnable progressTicker = new TickRunnable(this, (byte) 0);
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted every 100 ms by updateCountdown, which first removes any pending copy so that only
     * one stays queued; stop also removes it.
     */
    public final TickRunnable timerTicker = new TickRunnable(this, (byte) 1);
    public boolean active = false;
    /**
     * Set again by start and cleared when trackDisplayed logs, so the displayed event fires at
     * most once per start.
     */
    public boolean pendingDisplay = true;
    /**
     * Empty at first, so the first state that reaches onStateChanged is always logged.
     */
    public String lastState = "";
    /**
     * Registered for play_next_article_started in start and unregistered in stop.
     */
    public final DispatchReceiver playNextReceiver = new DispatchReceiver(this, (byte) 13);

    /**
     * Every lookup tolerates a null root or a missing view id, so the same controller serves
     * layouts that hold only some of these views; lifecycle scopes the three observers registered
     * at the end.
     */
    public MiniPlayerController(View root, FragmentActivity host, LifecycleOwner lifecycle) {
        this.rootView = root;
        this.host = host;

        // Selecting the title TextViews lets a marquee ellipsize scroll, if the layout sets one.
        if (root != null) {
            View playerTitle = root.findViewById(R.id.player_title);
            if (playerTitle != null) playerTitle.setSelected(true);
        }
        if (root != null) {
            View resumeTitle = root.findViewById(R.id.player_resume_title);
            if (resumeTitle != null) resumeTitle.setSelected(true);
        }

        hasMiniPlayer = root != null && root.findViewById(R.id.mini_player_close) != null;

        // All the buttons share one listener class and differ only in the byte tag passed with the
        // controller.
        if (root != null) {
            View close = root.findViewById(R.id.mini_player_close);
            if (close != null) close.setOnClickListener(new PlayerControlsClickListener(this, (byte) 6));
        }
        if (root != null) {
            View close = root.findViewById(R.id.mini_player_play_next_close);
            if (close != null) close.setOnClickListener(new PlayerControlsClickListener(this, (byte) 7));
        }
        if (root != null) {
            View close = root.findViewById(R.id.mini_player_resume_close);
            if (close != null) close.setOnClickListener(new PlayerControlsClickListener(this, (byte) 8));
        }
        if (root != null) {
            View play = root.findViewById(R.id.player_play);
            if (play != null) play.setOnClickListener(new PlayerControlsClickListener(this, (byte) 0));
        }
        if (root != null) {
            View errorButton = root.findViewById(R.id.mini_player_error_button);
            if (errorButton != null) errorButton.setOnClickListener(new PlayerControlsClickListener(this, (byte) 1));
        }
        if (root != null) {
            View rewind = root.findViewById(R.id.player_rewind);
            if (rewind != null) rewind.setOnClickListener(new PlayerControlsClickListener(this, (byte) 2));
        }
        if (root != null) {
            View forward = root.findViewById(R.id.big_player_forward);
            if (forward != null) forward.setOnClickListener(new PlayerControlsClickListener(this, (byte) 3));
        }
        if (root != null) {
            View clickable = root.findViewById(R.id.mini_player_clickable);
            if (clickable != null) clickable.setOnClickListener(new PlayerControlsClickListener(this, (byte) 4));
        }
        if (root != null) {
            View cancel = root.findViewById(R.id.mini_player_play_next_cancel);
            if (cancel != null) {
                cancel.setOnClickListener(new PlayerControlsClickListener(this, (byte) 5));
            }
        }
        if (root != null) {
            SeekBar seekBar = root.findViewById(R.id.big_player_seek_bar);
            if (seekBar != null) seekBar.setOnSeekBarChangeListener(new SeekHandler(this));
        }

        // The insets listener is attached only when the full mini-player layout exists.
        if (root != null && root.findViewById(R.id.mini_player_full_layout) != null) {
            View fullLayout = root.findViewById(R.id.mini_player_full_layout);
            ViewCompat.setOnApplyWindowInsetsListener(fullLayout, new InsetsListener(this, (byte) 14));
        }

        Context applicationContext = host.getApplicationContext();
        ComponentName component = new ComponentName(host.getApplicationContext(), MusicService.class);
        // Both the binding context and the service component are built from the application
        // context rather than the activity.
        mediaManager = MediaManager.Companion.bind(applicationContext, component);

        // A change to any of the three values triggers a full refresh, and each observer is tied
        // to the lifecycle passed in.
        if (mediaManager.mediaItem != null) mediaManager.mediaItem.observe(lifecycle, (it) -> refresh());
        if (mediaManager.articleIndex != null) mediaManager.articleIndex.observe(lifecycle, (it) -> refresh());
        if (mediaManager.isPlaying != null) mediaManager.isPlaying.observe(lifecycle, (it) -> refresh());
    }

    // ============================================================ updates

    public final void updateProgress() {
        // Nothing is drawn without a progress object or a non-empty id; a zero duration also
        // leaves the bars and time labels as they were.
        if (playbackProgress == null || playbackProgress.getId() == null || playbackProgress.getId().isEmpty()) return;
        // Units are whole seconds, because refresh divides millis by 1000: for 125 s of audio at
        // second 30, both bars get max 125 and progress 30.
        if ((playbackProgress != null ? playbackProgress.getDuration() : 0) > 0) {
            View root = rootView;

            if (root != null) {
                android.widget.ProgressBar miniPlayerProgress = root.findViewById(R.id.mini_player_progress);
                if (miniPlayerProgress != null) {
                    miniPlayerProgress.setMax(playbackProgress != null ? playbackProgress.getDuration() : 0);
                }
            }
            if (root != null) {
                android.widget.ProgressBar miniPlayerProgress = root.findViewById(R.id.mini_player_progress);
                if (miniPlayerProgress != null) {
                    miniPlayerProgress.setProgress(playbackProgress != null ? playbackProgress.getPosition() : 0);
                }
            }
            if (root != null) {
                android.widget.ProgressBar bigPlayerSeekBar = root.findViewById(R.id.big_player_seek_bar);
                if (bigPlayerSeekBar != null) {
                    bigPlayerSeekBar.setMax(playbackProgress != null ? playbackProgress.getDuration() : 0);
                }
            }
            if (root != null) {
                android.widget.ProgressBar bigPlayerSeekBar = root.findViewById(R.id.big_player_seek_bar);
                if (bigPlayerSeekBar != null) {
                    bigPlayerSeekBar.setProgress(playbackProgress != null ? playbackProgress.getPosition() : 0);
                }
            }
            if (root != null) {
                TextView bigPlayerCurrentTime = root.findViewById(R.id.big_player_current_time);
                if (bigPlayerCurrentTime != null) {
                    String formatted = playbackProgress != null ? playbackProgress.getFormattedPosition() : null;
                    bigPlayerCurrentTime.setText(formatted);
                }
            }
            if (root != null) {
                TextView bigPlayerTimeLeft = root.findViewById(R.id.big_player_time_left);
                if (bigPlayerTimeLeft != null) {
                    String formatted = playbackProgress != null ? playbackProgress.getFormattedRemaining() : null;
                    bigPlayerTimeLeft.setText(formatted);
                }
            }

            // Only while active, the current id and position are published to ArticleConstants
            // when time remains and an id is known; otherwise both are reset to empty and 0.
            if (active) {
                if (playbackProgress != null && playbackProgress.hasRemaining() && articleId != null && articleId.length() > 0) {
                    ArticleConstants.currentArticleId = articleId;
                    ArticleConstants.currentPosition = playbackProgress != null ? playbackProgress.getPosition() : 0;
                } else {
                    ArticleConstants.currentArticleId = "";
                    ArticleConstants.currentPosition = 0;
                }
            }
        }
    }

    /**
     * Chooses the loading, playing, paused or error presentation from playbackProgress and reports
     * that state through onStateChanged. A layout with mini_player_speaker toggles the speaker;
     * any other layout toggles player_play and places the bubbles above it. When inactive, it only
     * stops the loading and playing animations.
     */
    public final void updateStateViews() {
        View root = rootView;

        LottieAnimationView playingView = root != null ? root.findViewById(R.id.playing) : null;
        LottieAnimationView loadingView = root != null ? root.findViewById(R.id.loading) : null;
        View loadingBubble = root != null ? root.findViewById(R.id.loading_bubble) : null;
        View errorBubble = root != null ? root.findViewById(R.id.error_bubble) : null;
        View errorLayout = root != null ? root.findViewById(R.id.mini_player_error) : null;

        if (active) {
            // Buffering wins over every other state.
            if (playbackProgress != null && playbackProgress.isBuffering()) {
                onStateChanged("loading");

                if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
                // A layout that has the speaker view hides the speaker while loading; any other
                // layout hides the play button instead.
                if ((root != null ? root.findViewById(R.id.mini_player_speaker) : null) != null) {
                    if (root != null) {
                        View speaker = root.findViewById(R.id.mini_player_speaker);
                        if (speaker != null) {
                            speaker.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (root != null) {
                        View playButton = root.findViewById(R.id.player_play);
                        if (playButton != null) {
                            playButton.setVisibility(View.GONE);
                        }
                    }

                    // The bubble top margin puts its bottom edge at the play layout's top. For
                    // example, a play layout at screen y 900, a main view at y 100 and a bubble 60
                    // tall give a margin of 740. A zero height, as before the first layout pass,
                    // leaves the margin unchanged. The bubble's layout params must be margin
                    // params or the cast throws.
                    if ((root != null ? root.findViewById(R.id.player_play_layout) : null) != null && root.findViewById(R.id.main_view) != null && loadingBubble != null) {
                        int[] playLocation = new int[2];
                        View playLayout = root.findViewById(R.id.player_play_layout);
                        if (playLayout != null) {
                            playLayout.getLocationOnScreen(playLocation);
                        }
                        int[] mainLocation = new int[2];
                        View mainView = root.findViewById(R.id.main_view);
                        if (mainView != null) {
                            mainView.getLocationOnScreen(mainLocation);
                        }

                        // Place the bubble right above the play button.
                        int bubbleHeight = loadingBubble.getHeight();
                        if (bubbleHeight > 0) {
                            int topMargin = playLocation[1] - mainLocation[1] - bubbleHeight;
                            ViewGroup.LayoutParams params = loadingBubble.getLayoutParams();
                            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
                        }
                    }
                }

                // Playing only when it is not already animating avoids restarting the Lottie loop
                // on each refresh.
                if (loadingView != null) {
                    if (!loadingView.isAnimating()) loadingView.playAnimation();
                }
                if (loadingBubble != null) loadingBubble.setVisibility(View.VISIBLE);

                if (playingView != null) {
                    playingView.pauseAnimation();
                }
                if (playingView != null) playingView.setVisibility(View.GONE);
                if (errorBubble != null) errorBubble.setVisibility(View.GONE);
                if (errorLayout != null) errorLayout.setVisibility(View.GONE);
            } else {
                if (loadingView != null) loadingView.setVisibility(View.GONE);
                if ((root != null ? root.findViewById(R.id.mini_player_speaker) : null) != null) {
                    // In a layout with the speaker view, remaining time means playing; else a
                    // paused progress is reported as the error state with the error layout shown,
                    // and anything else counts as paused with the speaker visible.
                    if (playbackProgress != null && playbackProgress.hasRemaining()) {
                        onStateChanged("playing");
                        if (root != null) {
                            View speaker = root.findViewById(R.id.mini_player_speaker);
                            if (speaker != null) {
                                speaker.setVisibility(View.GONE);
                            }
                        }
                        if (playingView != null) {
                            playingView.setVisibility(View.VISIBLE);
                        }
                        if (playingView != null) {
                            if (!playingView.isAnimating()) playingView.playAnimation();
                        }
                    } else {
                        if (playingView != null) {
                            playingView.setVisibility(View.GONE);
                        }
                        if (playbackProgress != null && playbackProgress.isPaused()) {
                            onStateChanged("error");
                            if (root != null) {
                                View speaker = root.findViewById(R.id.mini_player_speaker);
                                if (speaker != null) {
                                    speaker.setVisibility(View.GONE);
                                }
                            }
                            if (errorLayout != null) {
                                errorLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (root != null) {
                                View speaker = root.findViewById(R.id.mini_player_speaker);
                                if (speaker != null) {
                                    speaker.setVisibility(View.VISIBLE);
                                }
                            }
                            if (errorLayout != null) {
                                errorLayout.setVisibility(View.GONE);
                            }
                            onStateChanged("paused");
                        }
                    }
                } else {
                    // In a layout without the speaker view, the play button is shown again, and
                    // when paused the error bubble is placed with the same margin arithmetic used
                    // for the loading bubble.
                    if (root != null) {
                        View playButton = root.findViewById(R.id.player_play);
                        if (playButton != null) {
                            playButton.setVisibility(View.VISIBLE);
                        }
                    }
                    if (playbackProgress != null && playbackProgress.isPaused() && (root != null ? root.findViewById(R.id.player_play_layout) : null) != null && root.findViewById(R.id.main_view) != null && errorBubble != null) {
                        int[] playLocation = new int[2];
                        View playLayout = root.findViewById(R.id.player_play_layout);
                        if (playLayout != null) {
                            playLayout.getLocationOnScreen(playLocation);
                        }
                        int[] mainLocation = new int[2];
                        View mainView = root.findViewById(R.id.main_view);
                        if (mainView != null) {
                            mainView.getLocationOnScreen(mainLocation);
                        }

                        int bubbleHeight = errorBubble.getHeight();
                        if (bubbleHeight > 0) {
                            int topMargin = playLocation[1] - mainLocation[1] - bubbleHeight;
                            ViewGroup.LayoutParams params = errorBubble.getLayoutParams();
                            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
                        }
                    }
                }
                // The error event is throttled to one per 3000 ms: errors at 10000 and 11500 log
                // once, and the next can log only after 13000.
                if (playbackProgress != null && playbackProgress.isPaused()) {
                    if (errorBubble != null) errorBubble.setVisibility(View.VISIBLE);
                    if ((System.currentTimeMillis() - lastErrorTime) > 3000) {
                        lastErrorTime = System.currentTimeMillis();
                        Bundle params = new Bundle();
                        params.putString("article_id", playbackProgress != null ? playbackProgress.getId() : null);
                        params.putString("error_type", "network");
                        AnalyticsLogger.logEvent("audio_expanded_error_displayed", params);
                    }
                } else {
                    if (errorBubble != null) errorBubble.setVisibility(View.GONE);
                }
                // Leaving the buffering state clears the bubble's fade-in and hides it.
                if (loadingBubble != null) loadingBubble.clearAnimation();
                if (loadingBubble != null) loadingBubble.setVisibility(View.GONE);
                if (loadingView != null) loadingView.pauseAnimation();
            }
        } else {
            if (loadingBubble != null) loadingBubble.clearAnimation();
            if (loadingBubble != null) loadingBubble.setVisibility(View.GONE);
            if (loadingView != null) loadingView.pauseAnimation();
            if (playingView != null) playingView.pauseAnimation();
        }
    }

    /** Recompute the view from current [MediaManager] state. */
    public final void refresh() {
        // Without a MediaManager there is no state to read, so the views keep their last content.
        if (mediaManager == null) return;

        String previousId = articleId;
        // An unset index counts as 1.
        int index = 1;
        if (mediaManager.articleIndex != null) {
            Integer indexValue = mediaManager.articleIndex.getValue();
            if (indexValue != null) {
                index = indexValue;
            }
        }
        boolean isPlaying = false;
        if (mediaManager.isPlaying != null) {
            Boolean playingValue = mediaManager.isPlaying.getValue();
            if (playingValue != null) {
                isPlaying = playingValue;
            }
        }

        MediaItem mediaItem = null;
        if (mediaManager.mediaItem != null) {
            mediaItem = mediaManager.mediaItem.getValue();
        }

        if (mediaItem != null) articleId = mediaItem.mediaId;

        MediaController playerCurrent = mediaManager.player;
        long positionMs = playerCurrent != null ? playerCurrent.getCurrentPosition() : 0L;
        MediaController playerCurrent2 = mediaManager.player;
        // Negative durations clamp to 0, such as Media3's C.TIME_UNSET for an unknown length, so
        // the later division never yields a negative second count.
        long durationMs = playerCurrent2 != null ? Math.max(playerCurrent2.getDuration(), 0L) : 0L;

        playbackProgress = null;
        final String id = articleId;
        if (id != null && id.length() > 0) {
            // Millis truncate to whole seconds: 65900 ms becomes 65.
            int position = (int) (positionMs / 1000);
            int duration = (int) (durationMs / 1000);
            playbackProgress = new PlayerProgress(Objects.requireNonNull(id), duration, position, index, isPlaying);
        }
        // updateProgress runs before the views below, using the values just built.
        updateProgress();

        // A missing title hides the whole full layout; trackDisplayed and showPlayNext are then
        // skipped.
        CharSequence title = mediaItem != null && mediaItem.mediaMetadata.title != null ? mediaItem.mediaMetadata.title : null;

        View root = rootView;
        if (title != null) {
            if (root != null) {
                View miniPlayerFullLayout = root.findViewById(R.id.mini_player_full_layout);
                if (miniPlayerFullLayout != null) {
                    miniPlayerFullLayout.setVisibility(View.VISIBLE);
                }
            }
            if (root != null) {
                View miniPlayerMainLayout = root.findViewById(R.id.mini_player_main_layout);
                if (miniPlayerMainLayout != null) {
                    miniPlayerMainLayout.setVisibility(View.VISIBLE);
                }
            }
            if (root != null) {
                View miniPlayerResumeLayout = root.findViewById(R.id.mini_player_resume_layout);
                if (miniPlayerResumeLayout != null) {
                    miniPlayerResumeLayout.setVisibility(View.GONE);
                }
            }

            if (root != null) {
                TextView playerTitle = root.findViewById(R.id.player_title);

                if (playerTitle != null) {
                    playerTitle.setText(mediaItem.mediaMetadata.title);
                }
            }
            if (root != null) {
                View playButton = root.findViewById(R.id.player_play);
                if (playButton != null) {
                    playButton.setSelected(isPlaying);
                }
            }
            if (root != null) {
                View speaker = root.findViewById(R.id.mini_player_speaker);
                if (speaker != null) {
                    speaker.setSelected(isPlaying);
                }
            }

            // trackDisplayed runs after the full layout is made visible, since it logs nothing
            // while the layout is hidden.
            trackDisplayed();
            showPlayNext();
        } else {
            if (root != null) {
                View miniPlayerFullLayout = root.findViewById(R.id.mini_player_full_layout);
                if (miniPlayerFullLayout != null) {
                    miniPlayerFullLayout.setVisibility(View.GONE);
                }
            }
        }
        // The state views update in both branches, even when the layout was just hidden.
        updateStateViews();

        // The event fires when the index or the id differs from the previous refresh, and only
        // while active; both are recorded either way, so a change seen while inactive is never
        // reported later.
        if ((lastArticleIndex != index || !Objects.equals(previousId, articleId)) && active) {
            FragmentActivity activity = host;
            if (activity != null) {
                Analytics.track("played_article_changed", BroadcastHelper.getLocalBroadcastManager(activity));
            }
        }
        lastArticleIndex = index;
    }

    /**
     * Shows the play-next panel in place of the main layout while MusicService has a queued next
     * article, and restores the main layout otherwise; the resume layout is hidden in both cases.
     */
    public final void showPlayNext() {
        ArticleCard activeArticle = MusicService.queuedNextArticle;
        View root = rootView;
        if (activeArticle != null) {
            if (root != null) {
                View playNextLayout = root.findViewById(R.id.mini_player_play_next_layout);
                // The countdown event is logged only when the panel goes from GONE to visible, so
                // later refreshes that find it already shown do not log it again.
                if (playNextLayout != null && playNextLayout.getVisibility() == View.GONE) {
                    Bundle params = new Bundle();
                    String nextArticleId = null;
                    if (MusicService.queuedNextArticle != null) {
                        ArticleCard queuedNextArticle = MusicService.queuedNextArticle;
                        // The next article's numeric id is logged as its decimal string.
                        nextArticleId = Long.valueOf(queuedNextArticle != null ? queuedNextArticle.getId() : 0).toString();
                    }
                    params.putString("next_article_id", nextArticleId);
                    params.putString("article_id", playbackProgress != null ? playbackProgress.getId() : null);
                    AnalyticsLogger.logEvent("audio_autoplay_countdown_displayed", params);
                }
            }
            if (root != null) {
                View miniPlayerMainLayout = root.findViewById(R.id.mini_player_main_layout);
                if (miniPlayerMainLayout != null) {
                    miniPlayerMainLayout.setVisibility(View.GONE);
                }
            }
            if (root != null) {
                View miniPlayerResumeLayout = root.findViewById(R.id.mini_player_resume_layout);
                if (miniPlayerResumeLayout != null) {
                    miniPlayerResumeLayout.setVisibility(View.GONE);
                }
            }
            if (root != null) {
                View playNextLayout = root.findViewById(R.id.mini_player_play_next_layout);
                if (playNextLayout != null) {
                    playNextLayout.setVisibility(View.VISIBLE);
                }
            }
            if (root != null) {
                android.widget.ProgressBar miniPlayerPlayNextTimerProgress = root.findViewById(R.id.mini_player_play_next_timer_progress);
                if (miniPlayerPlayNextTimerProgress != null) {
                    // Both timer bars span 5000, which updateCountdown fills with the remaining
                    // milliseconds; a ProgressBar clamps any higher value to its max.
                    miniPlayerPlayNextTimerProgress.setMax(5000);
                }
            }
            if (root != null) {
                android.widget.ProgressBar bigPlayerPlayNextTimerProgress = root.findViewById(R.id.big_player_play_next_timer_progress);
                if (bigPlayerPlayNextTimerProgress != null) {
                    bigPlayerPlayNextTimerProgress.setMax(5000);
                }
            }

            if (root != null) {
                TextView miniPlayerNextTitle = root.findViewById(R.id.mini_player_next_title);
                if (miniPlayerNextTitle != null) {
                    String nextTitle = null;
                    if (MusicService.queuedNextArticle != null) {
                        ArticleCard queuedNextArticle = MusicService.queuedNextArticle;
                        nextTitle = queuedNextArticle != null ? queuedNextArticle.getTitle() : null;
                    }
                    miniPlayerNextTitle.setText(nextTitle);
                }
            }
        } else {
            if (root != null) {
                View miniPlayerMainLayout = root.findViewById(R.id.mini_player_main_layout);
                if (miniPlayerMainLayout != null) {
                    miniPlayerMainLayout.setVisibility(View.VISIBLE);
                }
            }
            if (root != null) {
                View miniPlayerResumeLayout = root.findViewById(R.id.mini_player_resume_layout);
                if (miniPlayerResumeLayout != null) {
                    miniPlayerResumeLayout.setVisibility(View.GONE);
                }
            }
            if (root != null) {
                View playNextLayout = root.findViewById(R.id.mini_player_play_next_layout);
                if (playNextLayout != null) {
                    playNextLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Redraws the autoplay countdown and, while a next article is queued, reposts itself every 100
     * ms. Once nothing is queued it stops rescheduling, because the pending ticker was removed
     * first.
     */
    public final void updateCountdown() {
        Handler handler = timerHandler;
        TickRunnable ticker = timerTicker;
        handler.removeCallbacks(ticker);

        if (MusicService.queuedNextArticle != null) {
            // With autoplay 3750 ms away, the text shows 3 after truncation and both bars get 3750
            // of 5000; a past time clamps to 0, so the count never goes negative.
            long remaining = MusicService.autoplayAtMs - System.currentTimeMillis();
            if (remaining < 0) {
                remaining = 0;
            }
            int countdown = (int) (remaining / 1000d);

            View root = rootView;
            if (root != null) {
                TextView miniPlayerPlayNextTimerText = root.findViewById(R.id.mini_player_play_next_timer_text);
                if (miniPlayerPlayNextTimerText != null) {
                    miniPlayerPlayNextTimerText.setText(String.valueOf(countdown));
                }
            }
            if (root != null) {
                TextView bigPlayerPlayNextTimerText = root.findViewById(R.id.big_player_play_next_timer_text);
                if (bigPlayerPlayNextTimerText != null) {
                    bigPlayerPlayNextTimerText.setText(String.valueOf(countdown));
                }
            }

            if (root != null) {
                android.widget.ProgressBar bigPlayerTimerProgress = root.findViewById(R.id.big_player_play_next_timer_progress);
                if (bigPlayerTimerProgress != null) {
                    bigPlayerTimerProgress.setProgress((int) remaining);
                }
            }
            if (root != null) {
                android.widget.ProgressBar miniPlayerTimerProgress = root.findViewById(R.id.mini_player_play_next_timer_progress);
                if (miniPlayerTimerProgress != null) {
                    miniPlayerTimerProgress.setProgress((int) remaining);
                }
            }

            handler.postDelayed(ticker, 100);
        }
    }

    /**
     * Advances the position one second per tick while time remains, then reposts itself whether or
     * not the position moved.
     */
    public final void tickProgress() {
        if (playbackProgress != null && playbackProgress.hasRemaining()) {
            playbackProgress.setPosition(playbackProgress.getPosition() + 1);
        }
        updateProgress();

        // One tick per second of playback at the selected speed.
        float speed = MusicService.playbackSpeeds[BigPlayerFragment.selectedSpeedIndex];
        // The delay scales inversely with the speed: 1.5 gives 666 ms and 0.5 gives 2000 ms.
        // selectedSpeedIndex must fall within playbackSpeeds.
        long delay = (long) (1000f / speed);
        progressHandler.postDelayed(progressTicker, delay);
    }

    /**
     * True only when the numeric id equals the progress id as a decimal string and time still
     * remains: 42 matches "42" but not "042".
     */
    public final boolean isCurrentArticle(Long articleId) {
        return articleId != null && Objects.equals(playbackProgress != null ? playbackProgress.getId() : null, articleId.toString()) && playbackProgress != null && playbackProgress.hasRemaining();
    }

    /** Resumes the local tickers and listens for the next article starting. */
    public final void start() {
        // The first tick runs while active is still false, so it does not publish the position to
        // ArticleConstants. Each start posts another progressTicker, so start pairs with stop.
        tickProgress();
        showPlayNext();
        updateCountdown();

        active = true;

        MediaManager manager = mediaManager;
        if (manager != null && manager.player != null) {
            MediaController player = manager.player;
            // Sends the custom command with empty arguments and extras to the MusicService
            // session.
            player.sendCustomCommand(new SessionCommand("jeune.action.update_state", Bundle.EMPTY), Bundle.EMPTY);
        }
        updateStateViews();

        // Re-arming the flag lets each start log the displayed event once.
        pendingDisplay = true;
        trackDisplayed();

        if (host != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("play_next_article_started");
            BroadcastHelper.getLocalBroadcastManager(host).registerReceiver(playNextReceiver, intentFilter);
        }
    }

    /** Stops the local tickers. */
    public final void stop() {
        progressHandler.removeCallbacks(progressTicker);
        timerHandler.removeCallbacks(timerTicker);

        // active is cleared before updateStateViews so that it takes the branch that only pauses
        // the animations.
        active = false;
        updateStateViews();

        if (host != null) {
            BroadcastHelper.getLocalBroadcastManager(host).unregisterReceiver(playNextReceiver);
        }
    }

    // ============================================================ analytics chrome

    public final void trackAction(String action) {
        if (!hasMiniPlayer || rootView == null) return;
        View fullLayout = rootView.findViewById(R.id.mini_player_full_layout);
        if (fullLayout == null || fullLayout.getVisibility() != View.VISIBLE) return;
        Bundle params = new Bundle();
        params.putString("article_id", articleId);
        params.putString("action", action);
        AnalyticsLogger.logEvent("audio_compact_player_state_changed", params);
    }

    /**
     * Repeated states are dropped: loading, loading, playing logs twice. lastState changes only
     * when an event is logged, so states passed while the layout is hidden are not recorded, and
     * the next visible call logs. Entering loading also starts the bubble's 3 s fade-in.
     */
    public final void onStateChanged(String state) {
        if (!hasMiniPlayer || rootView == null) return;
        View fullLayout = rootView.findViewById(R.id.mini_player_full_layout);
        if (fullLayout == null || fullLayout.getVisibility() != View.VISIBLE) return;
        if (!Objects.equals(lastState, state)) {
            Bundle params = new Bundle();
            params.putString("article_id", articleId);
            params.putString("state", state);
            AnalyticsLogger.logEvent("audio_compact_player_state_changed", params);
            lastState = state;
            if (state.equals("loading")) {
                Animation animation = AnimationUtils.loadAnimation(host, R.anim.fade_in_animation_3s);
                View loadingBubble = rootView.findViewById(R.id.loading_bubble);
                if (loadingBubble != null) {
                    loadingBubble.startAnimation(animation);
                }
            }
        }
    }

    /**
     * Subject to the same visibility checks, it logs the displayed event only while pendingDisplay
     * is set.
     */
    public final void trackDisplayed() {
        if (!hasMiniPlayer || rootView == null) return;
        View fullLayout = rootView.findViewById(R.id.mini_player_full_layout);
        if (fullLayout == null || fullLayout.getVisibility() != View.VISIBLE) return;
        if (pendingDisplay) {
            pendingDisplay = false;
            Bundle params = new Bundle();
            params.putString("article_id", articleId);
            AnalyticsLogger.logEvent("audio_compact_player_displayed", params);
        }
    }
}
