// Stand-in for Picasso (com.squareup.picasso.Picasso, renamed; the library is not in the build): d
// starts a request for a URL; loaded bitmaps are kept in a small memory cache (e reads it); c loads
// an action off the main thread into its target; a cancels nothing.
package tech.talvodor.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

public class v16 {
    final LruCache<String, Bitmap> cache = new LruCache<>(32);

    // Cancels nothing: loads here are not tracked per target.
    public void a(AnyTypeAdapter2 target) {
    }

    public Bitmap e(String key) {
        return cache.get(key);
    }

    // Loads the action's image off the main thread and hands the bitmap or the failure to its target.
    public void c(a33 action) {
        new Thread(() -> {
            Bitmap bitmap = new dn6(this, action.request.c).b();
            if (bitmap != null) {
                action.target.onLoaded(bitmap);
            } else {
                action.target.onFailed(new java.io.IOException("Failed to load " + action.request.c));
            }
        }).start();
    }

    public dn6 d(String path) {
        return new dn6(this, path == null ? null : Uri.parse(path));
    }
}
