/*
 * Holds a list of streams together with an owner, a key and a length, and closes the streams in
 * list order when the group is closed.
 */
package tech.talvodor.core;

import java.io.Closeable;
import java.util.ArrayList;

public final class CloseableGroup implements Closeable {
    public final SourceOwner owner;
    public final String key;
    public final long length;
    public final ArrayList closeables;

    public CloseableGroup(SourceOwner owner, String key, long length, ArrayList closeables, long[] lengths) {
        this.owner = owner;
        this.key = key;
        this.length = length;
        this.closeables = closeables;
    }

    @Override
    public final void close() {
        ArrayList closeables = this.closeables;
        int size = closeables.size();
        int i = 0;
        while (i < size) {
            Object item = closeables.get(i);
            i++;
            // Each element must be a SourceStream; any other type makes the cast throw
            // ClassCastException, and the streams after it are not closed.
            CloseHelper.closeQuietly((SourceStream) item);
        }
    }
}
