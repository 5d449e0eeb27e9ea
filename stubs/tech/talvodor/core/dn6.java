// Stand-in for Picasso's RequestCreator (renamed): d fetches the image into the loader's cache, b
// returns the bitmap (from the cache, else loaded now). Call both off the main thread. The field b is
// the request (a builds it), c (no placeholder) is always false, e is the tag.
package tech.talvodor.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class dn6 {
    private final v16 loader;
    private final Uri uri;
    public final j03 b;
    public final boolean c = false;
    public Object e;

    public dn6(v16 loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
        this.b = new j03(uri);
    }

    public final j03 a(long startNanos) {
        return b;
    }

    public final void c() {
    }

    public final void d() {
        b();
    }

    public final Bitmap b() {
        if (uri == null) {
            return null;
        }
        String key = uri.toString();
        Bitmap bitmap = loader.cache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        try (InputStream in = new URL(key).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap != null) {
            loader.cache.put(key, bitmap);
        }
        return bitmap;
    }
}
