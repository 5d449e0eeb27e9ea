// Stand-in for Picasso's RequestCreator under a second renamed name: fetch and getBitmap.
package tech.talvodor.core;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageRequest extends dn6 {
    public ImageRequest(ImageCacheHolder loader, Uri uri) {
        super(loader, uri);
    }

    public void fetch() {
        d();
    }

    public Bitmap getBitmap() {
        return b();
    }
}
