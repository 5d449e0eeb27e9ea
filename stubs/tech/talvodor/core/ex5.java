// Stand-in for media3's BitmapLoader (renamed): loads a bitmap from a uri or from bytes into a future.
package tech.talvodor.core;

import android.net.Uri;

public interface ex5 {
    zh4 z(Uri uri);

    zh4 G(byte[] data);
}
