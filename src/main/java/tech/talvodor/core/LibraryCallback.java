/*
 * Fills in playable addresses for media items that a controller adds to the music session.
 * onAddMediaItems keeps the request's order and passes through items that already carry a local
 * configuration. Every other item goes through resolve, whose fallbacks run in a fixed order.
 */
package tech.talvodor.core;

import androidx.media3.common.MediaItem;
import androidx.media3.session.MediaLibraryService.MediaLibrarySession;
import androidx.media3.session.MediaSession;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;
import com.obvizo.article.music.media.MusicService;

import java.util.ArrayList;
import java.util.List;

/**
 * Session callback of the music service: items sent by a controller without an address play from
 * their request URI, else the item last handed over with the same id, else the stored article's
 * audio.
 */
public final class LibraryCallback implements MediaLibrarySession.Callback {
    public final MusicService service;

    public LibraryCallback(MusicService service) {
        this.service = service;
    }

    @Override
    public ListenableFuture<List<MediaItem>> onAddMediaItems(MediaSession mediaSession,
            MediaSession.ControllerInfo controller, List<MediaItem> mediaItems) {
        List<MediaItem> items = new ArrayList<>();
        for (MediaItem item : mediaItems) {
            if (item.localConfiguration == null) {
                item = resolve(item);
            }
            items.add(item);
        }
        // The list is complete at this point, so the future is completed before it is returned.
        SettableFuture<List<MediaItem>> future = SettableFuture.create();
        future.set(items);
        return future;
    }

    private MediaItem resolve(MediaItem item) {
        if (item.requestMetadata.mediaUri != null) {
            return item.buildUpon().setUri(item.requestMetadata.mediaUri).build();
        }
        MediaItem current = ArticlePlayer.current;
        // ArticlePlayer.current is reused only if it already has an address and the same media id.
        if (current != null && current.localConfiguration != null && current.mediaId.equals(item.mediaId)) {
            return current;
        }
        try {
            // An id that is not a number throws NumberFormatException, which is caught below. So
            // mediaId "123" looks up article 123, while "abc" falls through to the unchanged item.
            Article article = HomeDatabase.getArticle(service, Long.parseLong(item.mediaId));
            TtsInfo tts = article != null ? article.getArticleTtsInfo() : null;
            // The article's title replaces the incoming title; the rest of the metadata is kept.
            if (tts != null && tts.getAudioUrl() != null && tts.getAudioUrl().length() > 0) {
                return item.buildUpon().setUri(tts.getAudioUrl())
                        .setMediaMetadata(item.mediaMetadata.buildUpon().setTitle(article.getTitle()).build())
                        .build();
            }
        } catch (NumberFormatException e) {
            // not an article id
        }
        // When no audio is found, the item goes back unchanged and still has no address.
        return item;
    }
}
