// Stand-in for Picasso (com.squareup.picasso.Picasso, renamed; the library is not in the build): d
// starts a request for a URL; loaded bitmaps are kept in a small memory cache.
package tech.talvodor.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

public class v16 {
    final LruCache<String, Bitmap> cache = new LruCache<>(32);

    public dn6 d(String path) {
        return new dn6(this, path == null ? null : Uri.parse(path));
    }
}
