/*
 * Turns a MediaDescription's artwork into a future: resolveBody sends embedded bytes to fromBytes,
 * falls back to fromUri for a URI, and returns null when neither is set.
 */
package tech.talvodor.core;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BodyResolver {
    @Nullable
    ListenableFuture fromBytes(@NotNull byte[] data);

    @Nullable
    ListenableFuture fromUri(@NotNull Uri uri);

    @Nullable
    default ListenableFuture resolveBody(@NotNull MediaDescription description) {
        byte[] data = description.artworkData;
        // Bytes win when both are present, so a description with data and a URI never reaches
        // fromUri.
        if (data != null) {
            return fromBytes(data);
        } else {
            Uri uri = description.artworkUri;
            return uri != null ? fromUri(uri) : null;
        }
    }
}
