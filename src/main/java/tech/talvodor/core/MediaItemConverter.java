/*
 * Builds a media3 MediaItem from a TtsTrack, copying its id, audio URL, title and optional cover.
 */
package tech.talvodor.core;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

/** Turns an article's text-to-speech track into the media item the music service plays. */
public final class MediaItemConverter {
    private MediaItemConverter() {
    }

    public static MediaItem convert(TtsTrack track) {
        MediaMetadata.Builder metadata = new MediaMetadata.Builder().setTitle(track.getTitle());
        // The title is always set. Artwork is added only when the track has a cover URL.
        if (track.getCoverUrl() != null) {
            metadata.setArtworkUri(Uri.parse(track.getCoverUrl()));
        }
        // The track id becomes the media id, which is how the player identifies the item.
        return new MediaItem.Builder()
                .setMediaId(track.getId())
                .setUri(track.getAudioUrl())
                .setMediaMetadata(metadata.build())
                .build();
    }
}
