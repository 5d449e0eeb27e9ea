/*
 * Forwards each onChanged value, together with the stored CursorLoader, to the callback's
 * onLoadFinished. It then sets changed, so the flag stays false if the callback throws.
 */
package tech.talvodor.core;

import androidx.loader.content.CursorLoader;

public final class ChangeObserver implements DataObserver {
    public final ArticleLoaderCallbacks callback;
    public final CursorLoader source;
    public boolean changed = false;

    public ChangeObserver(CursorLoader cursorLoader, ArticleLoaderCallbacks articleLoaderCallbacks) {
        this.source = cursorLoader;
        this.callback = articleLoaderCallbacks;
    }

    @Override
    public final String toString() {
        return this.callback.toString();
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.onLoadFinished(this.source, obj);
        this.changed = true;
    }
}
