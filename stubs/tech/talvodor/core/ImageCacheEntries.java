// Stand-in for an image library's in-memory cache as the decompiled code names it: an LRU cache of the given size in bytes.
package tech.talvodor.core;

import android.util.LruCache;

public class ImageCacheEntries extends LruCache<Object, Object> {
    public ImageCacheEntries(int maxSize) {
        super(maxSize);
    }
}
