package tech.talvodor.core;

import androidx.media3.common.MediaItem;
import androidx.media3.session.MediaLibraryService.MediaLibrarySession;
import androidx.media3.session.MediaSession;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.obvizo.article.music.media.MusicService;

import java.util.ArrayList;
import java.util.List;

/** Session callback of the music service: items sent by a controller play from their request URI. */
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
            if (item.localConfiguration == null && item.requestMetadata.mediaUri != null) {
                item = item.buildUpon().setUri(item.requestMetadata.mediaUri).build();
            }
            items.add(item);
        }
        return Futures.immediateFuture(items);
    }
}
