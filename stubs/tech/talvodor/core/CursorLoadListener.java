// Stand-in for androidx.loader.content.Loader.OnLoadCompleteListener<Cursor> (renamed).
package tech.talvodor.core;

import android.database.Cursor;

public interface CursorLoadListener {
    /**
     * Unlike androidx's onLoadComplete, which takes any Loader<Cursor>, this stub takes only a
     * CursorQueryLoader.
     */
    void onCursorLoaded(CursorQueryLoader cursorLoader, Cursor data);
}
