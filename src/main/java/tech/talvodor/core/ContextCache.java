/*
 * Pairs a shared, mutable entry map with the settings object passed in at construction.
 */
package tech.talvodor.core;

import android.content.Context;

import java.util.HashMap;

public final class ContextCache {
    public final HashMap entries = new HashMap<>();
    public final CacheSettings settings;

    public ContextCache(Context context, CacheSettings settings) {
        this.settings = settings;
    }
}
