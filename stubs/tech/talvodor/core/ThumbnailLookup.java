// Stand-in for an image library's video thumbnail query as the decompiled code names it.
package tech.talvodor.core;

import android.database.Cursor;
import android.net.Uri;

public interface ThumbnailLookup {
    Cursor queryVideoThumbnail(Uri uri);
}
