// Stands in for AndroidX Loader's renamed LoaderManager.LoaderCallbacks, for cursor loaders; LoaderManagerProvider hands it on to the real one.
package tech.talvodor.core;

import androidx.loader.content.CursorLoader;

public interface ArticleLoaderCallbacks {
    CursorLoader onCreateLoader(int id);

    void onLoadFinished(CursorLoader loader, Object data);

    void onLoaderReset(CursorLoader loader);
}
