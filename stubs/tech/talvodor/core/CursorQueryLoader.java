// Stand-in for androidx.loader.content.CursorLoader (renamed), handing on to the real loader: the
// listener, id and started flag are public fields, and each loaded cursor goes to the listener.
package tech.talvodor.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

public final class CursorQueryLoader extends CursorLoader {
    public CursorLoadListener listener;
    public int loaderId;
    public boolean started;

    public CursorQueryLoader(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    protected void onStartLoading() {
        started = true;
        super.onStartLoading();
    }

    @Override
    public void deliverResult(Cursor cursor) {
        super.deliverResult(cursor);
        if (started && listener != null) {
            listener.onCursorLoaded(this, cursor);
        }
    }

    public void stopQuery() {
        stopLoading();
    }
}
