// Stands in for media3's MediaMetadata under a renamed name (media3 is not on the class path): its artwork fields.
package tech.talvodor.core;

import android.net.Uri;

public final class MediaDescription {
    public final byte[] artworkData;
    public final Uri artworkUri;

    public MediaDescription(byte[] artworkData, Uri artworkUri) {
        this.artworkData = artworkData;
        this.artworkUri = artworkUri;
    }
}
