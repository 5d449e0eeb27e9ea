package tech.talvodor.core;

import android.content.ComponentName;
import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Connection to the music service's session: a media3 controller, once connected, and the
 * playing item, the playback state and the playing flag as live data for the player screens.
 */
public final class MediaManager {
    public static final Companion Companion = new Companion();
    public static final Companion factory = Companion;

    public final MutableLiveData<MediaItem> mediaItem = new MutableLiveData<>();
    public final MutableLiveData<Integer> articleIndex = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isPlaying = new MutableLiveData<>(Boolean.FALSE);
    /** Null until the controller has connected, and again after close. */
    public MediaController player;
    public final ListenableFuture<MediaController> controllerFuture;

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onEvents(Player p, Player.Events events) {
            update(p);
        }
    };

    public MediaManager(Context context, ComponentName component) {
        controllerFuture = new MediaController.Builder(context, new SessionToken(context, component)).buildAsync();
        controllerFuture.addListener(() -> {
            MediaController controller;
            try {
                controller = controllerFuture.get();
            } catch (Exception e) {
                return;
            }
            player = controller;
            controller.addListener(listener);
            update(controller);
        }, ContextCompat.getMainExecutor(context));
    }

    void update(Player p) {
        mediaItem.setValue(p.getCurrentMediaItem());
        // The mini player reads this as the playback state (1 idle, 2 buffering).
        articleIndex.setValue(p.getPlaybackState());
        isPlaying.setValue(p.isPlaying());
    }

    /** Plays the article's audio from positionMs, or from the start when it is null. */
    public void playArticle(String articleId, Long positionMs) {
        MediaController controller = player;
        if (controller == null) {
            return;
        }
        MediaItem item = new MediaItem.Builder().setMediaId(articleId).build();
        if (positionMs != null) {
            controller.setMediaItem(item, positionMs);
        } else {
            controller.setMediaItem(item);
        }
        controller.prepare();
        controller.play();
    }

    /** Closes the player: playback stops and the queue is emptied. */
    public void close() {
        MediaController controller = player;
        if (controller != null) {
            controller.stop();
            controller.clearMediaItems();
        }
    }

    public static final class Companion {
        public MediaManager bind(Context context, ComponentName component) {
            return new MediaManager(context, component);
        }

        public MediaManager connect(Context context, ComponentName component) {
            return new MediaManager(context, component);
        }
    }
}
