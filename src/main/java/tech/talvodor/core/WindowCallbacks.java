/*
 * Forwards component and window-focus callbacks into shared AppHost state: configuration changes
 * to updateConfiguration, focus into windowInfo.isWindowFocused, and low-memory or trim signals
 * into clearing the cache entries and evicting the pool.
 */
package tech.talvodor.core;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;

public final class WindowCallbacks implements ComponentCallbacks2, ViewTreeObserver.OnWindowFocusChangeListener {
    public final AppHost appState;

    public WindowCallbacks(AppHost appState) {
        super();
        this.appState = appState;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        this.appState.updateConfiguration(configuration);
    }

    @Override
    public final void onLowMemory() {
        this.appState.cache.entries.clear();

        LockHolder lockHolder = this.appState.lock;
        // The pool is evicted under the lock holder's monitor, while the cache clear above runs
        // without locking.
        synchronized(lockHolder) {
            lockHolder.pool.evictAll();
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        // Every trim level, however mild, gets the same full clear as onLowMemory.
        this.appState.cache.entries.clear();

        LockHolder lockHolder = this.appState.lock;
        synchronized(lockHolder) {
            lockHolder.pool.evictAll();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        this.appState.windowInfo.isWindowFocused.setValue(hasFocus);
    }
}
