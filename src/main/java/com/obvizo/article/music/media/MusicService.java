package com.obvizo.article.music.media;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

import java.util.Objects;

import tech.talvodor.core.Article;
import tech.talvodor.core.ArticleCard;
import tech.talvodor.core.LibraryCallback;
import tech.talvodor.core.MusicPlaybackListener;
import tech.talvodor.core.PlaybackTask;
import tech.talvodor.core.PlayerNotificationProvider;
import tech.talvodor.core.Preconditions;
import tech.talvodor.core.StringUtils;

/**
 * Background service handling music playback through a media library session.
 */
public class MusicService extends MediaLibraryService {

    public static ArticleCard currentArticle;
    @Nullable
    public static Long autoplayedNextArticleId;
    @Nullable
    public static Long tappedNextArticleId;
    public static long autoplayAtMs;
    /**
     * Playback rates in ascending order, where 1F is normal speed.
     */
    public static final Float[] playbackSpeeds = new Float[]{0.75F, 1F, 1.25F, 1.5F, 1.75F, 2F};
    public static final Integer[] progressThresholds = new Integer[]{25, 50, 75};
    public static String currentMediaId = "";
    public static int currentIndex = -1;

    /** Player instance (set in onCreate, released in onDestroy). */
    @Nullable
    public ExoPlayer exoPlayer;
    /** Library session (set in onCreate, released in onDestroy). */
    @Nullable
    public MediaLibrarySession mediaSession;
    public Article article;
    public String currentArticleId;
    public long bufferingStartedAtMs;
    public int pendingIndex = -1;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final PlaybackTask progressTask = new PlaybackTask(this, (byte) 0);
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final PlaybackTask autoplayTask = new PlaybackTask(this, (byte) 1);
    /** Last playback state the player reported. */
    public int playbackState;
    /** Related article queued to play next once a track ends, until it is handed over. */
    @Nullable
    public static ArticleCard queuedNextArticle;

    /**
     * Returns null until onCreate has built the session, and again after onDestroy.
     */
    @Nullable
    @Override
    public final MediaLibrarySession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        return mediaSession;
    }

    /**
     * The player must be assigned before the session is built, because the session is built on
     * exoPlayer.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        DefaultMediaSourceFactory mediaSourceFactory =
                new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this), new DefaultExtractorsFactory());
        ExoPlayer player = new ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build();
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA).build(), true);
        player.setHandleAudioBecomingNoisy(true);
        player.addListener(new MusicPlaybackListener(this));
        exoPlayer = player;

        // This is null when the package has no launch activity. requireNonNull below then fails,
        // so the service needs a launchable activity.
        Intent activityIntent = getPackageManager() != null
            ? getPackageManager().getLaunchIntentForPackage(getPackageName()) : null;
        PendingIntent pendingIntent = activityIntent != null
            ? PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE) : null;
        Objects.requireNonNull(pendingIntent);
        // From API 31 the session activity must be an activity PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Preconditions.checkArgument(pendingIntent.isActivity());
        }
        mediaSession = new MediaLibrarySession.Builder(this, player, new LibraryCallback(this))
                .setSessionActivity(pendingIntent)
                .build();
        // media3's own notification needs a newer androidx.core than the build has (see the stand-in).
        setMediaNotificationProvider(new PlayerNotificationProvider(this));
    }

    /**
     * Releases the session first, then the player, and calls super last.
     */
    @Override
    public final void onDestroy() {
        MediaLibrarySession session = this.mediaSession;
        if (session != null) {
            try {
                session.release();
            } catch (Exception e) {
                // Silently ignore any errors during release
            }
            // Cleared even when release threw, so the getters return null from here on.
            mediaSession = null;
        }
        ExoPlayer player = this.exoPlayer;
        if (player == null) {
            // Reaching onDestroy without a player fails here, after the session has already been
            // released.
            StringUtils.throwUninitialized("exoPlayer");
            throw null;
        }
        player.release();
        // The base service is torn down only after the session and player are gone.
        super.onDestroy();
    }
}
