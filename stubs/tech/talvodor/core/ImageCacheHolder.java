// Stand-in for Picasso under a second renamed name: load starts a request for a URL.
package tech.talvodor.core;

import android.net.Uri;

public class ImageCacheHolder extends v16 {
    public ImageRequest load(String path) {
        return new ImageRequest(this, path == null ? null : Uri.parse(path));
    }
}
