package com.squareup.picasso;

import android.net.Uri;

import com.obvizo.base.CommonsBase;

// Reaches the memory cache of the app's Picasso, which Picasso keeps to its own package.
public final class PicassoUtils {

    private PicassoUtils() {
    }

    public static boolean hasInCache(String url) {
        Picasso picasso = CommonsBase.INSTANCE.getPICASSO();
        if (picasso == null || url == null) {
            return false;
        }
        return picasso.quickMemoryCacheCheck(Utils.createKey(new Request.Builder(Uri.parse(url)).build())) != null;
    }

    public static void clearCache() {
        Picasso picasso = CommonsBase.INSTANCE.getPICASSO();
        if (picasso != null) {
            picasso.cache.clear();
        }
    }

    // In bytes.
    public static long getCacheSize() {
        Picasso picasso = CommonsBase.INSTANCE.getPICASSO();
        return picasso == null ? 0L : picasso.cache.size();
    }
}
