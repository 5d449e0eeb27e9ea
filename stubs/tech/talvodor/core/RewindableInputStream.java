// Stand-in for Glide's RecyclableBufferedInputStream (renamed): a buffered stream that can go back to its mark.
package tech.talvodor.core;

import java.io.BufferedInputStream;
import java.io.InputStream;

public final class RewindableInputStream extends BufferedInputStream {
    public final ByteArrayPool pool;

    public RewindableInputStream(InputStream in, ByteArrayPool pool) {
        super(in);
        this.pool = pool;
    }

    public void release() {
    }
}
