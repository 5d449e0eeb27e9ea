// Stands in for AndroidX Loader's renamed LoaderManager: hands each call on to the real LoaderManager of the owner.
package tech.talvodor.core;

import android.database.Cursor;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

/**
 * Unlike LoaderManager, initLoader and restartLoader take no args Bundle and pass null; the
 * adapter casts finished or reset loaders to CursorLoader, so any other Loader throws
 * ClassCastException.
 */
public final class LoaderManagerProvider {
    public final LoaderManager loaderManager;

    public LoaderManagerProvider(LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
    }

    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManagerProvider getInstance(T owner) {
        return new LoaderManagerProvider(LoaderManager.getInstance(owner));
    }

    public final void initLoader(int id, ArticleLoaderCallbacks callbacks) {
        loaderManager.initLoader(id, null, new Callbacks(callbacks));
    }

    public final void restartLoader(int id, ArticleLoaderCallbacks callbacks) {
        loaderManager.restartLoader(id, null, new Callbacks(callbacks));
    }

    static final class Callbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        final ArticleLoaderCallbacks callbacks;

        Callbacks(ArticleLoaderCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return callbacks.onCreateLoader(id);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            callbacks.onLoadFinished((CursorLoader) loader, data);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            callbacks.onLoaderReset((CursorLoader) loader);
        }
    }
}
