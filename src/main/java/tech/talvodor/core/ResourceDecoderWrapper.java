/*
 * One Decoder type whose behaviour is chosen by kind, with the decoder and extra fields cast to a
 * different type for each kind. Kind 0 delegates to an inner decoder and wraps each non-null
 * result together with Resources. Kind 1 loads a drawable for a Uri and converts it to the
 * requested size through a BitmapStore. Other kinds wrap the input stream in a
 * RecyclableInputStream, borrow a CatchingInputStream from a shared pool, decode with a
 * BitmapSampler, and then return the pooled stream. The two-argument constructor fixes kind 0;
 * with the three-argument one, decoder and extra must match the kind or the casts throw
 * ClassCastException.
 */
package tech.talvodor.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

// kind 0 wraps a decoder for resources, kind 1 decodes drawables from uris, any other kind decodes streams
public final class ResourceDecoderWrapper implements Decoder {
    public final byte kind;
    /**
     * Cast to Decoder for kind 0, UriDrawableSource for kind 1, and BitmapSampler for any other
     * kind.
     */
    public final Object decoder;
    /**
     * Holds Resources for kind 0, a BitmapStore for kind 1, and a BufferPool for any other kind.
     */
    public final Object extra;

    public ResourceDecoderWrapper(Resources resources, Decoder decoder) {
        this.kind = 0;
        // Resources are checked up front because kind 0 decode wraps every non-null result with
        // them.
        Checks.checkNotNull(resources, "Argument must not be null");
        this.extra = resources;
        this.decoder = decoder;
    }

    @Override
    public final boolean handles(Object data, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0:
                return ((Decoder) this.decoder).handles(data, options);
            case 1:
                // Only uris with the android.resource scheme are claimed; data must be a Uri, or
                // the cast throws.
                return "android.resource".equals(((Uri) data).getScheme());
            default:
                // Stream kinds claim every input without inspecting it.
                return true;
        }
    }

    @Override
    public final DecodedResource decode(Object data, int width, int height, DecodeOptions options) throws IOException {
        byte b = this.kind;
        WrappedResource wrapper = null;
        switch (b) {
            case 0:
                DecodedResource result = ((Decoder) this.decoder).decode(data, width, height, options);
                Resources resources = (Resources) this.extra;
                // A null from the inner decoder is passed through as null rather than wrapped.
                return result != null ? new WrappedResource(resources, result) : wrapper;
            case 1:
                Uri uri = (Uri) data;
                UriDrawableSource decoder = (UriDrawableSource) this.decoder;
                DecodedResource bitmap = decoder.load(uri);
                // When the uri loads nothing, the method returns null; otherwise the resource is
                // read as a Drawable and converted to width by height.
                if (bitmap != null) {
                    Drawable drawable = (Drawable) ((ValueResource) bitmap).get();
                    BitmapStore wrapperExtra = (BitmapStore) this.extra;
                    wrapper = DrawableConverter.convert(wrapperExtra, drawable, width, height);
                }
                return wrapper;
            default:
                InputStream stream = (InputStream) data;
                boolean wrapped;
                RecyclableInputStream bufferedStream;
                // A stream that is already recyclable is reused and left for its owner to release;
                // wrapped records that this method created the buffer and so must release it.
                if (stream instanceof RecyclableInputStream) {
                    bufferedStream = (RecyclableInputStream) stream;
                    wrapped = false;
                } else {
                    wrapped = true;
                    bufferedStream = new RecyclableInputStream(stream, (BufferPool) this.extra);
                }
                ArrayDeque pool = CatchingInputStream.POOL;
                CatchingInputStream streamGlide;
                // The pool is a shared static deque, so every poll and offer is synchronized on
                // it.
                synchronized (pool) {
                    streamGlide = (CatchingInputStream) pool.poll();
                }
                if (streamGlide == null) {
                    streamGlide = new CatchingInputStream();
                }
                streamGlide.source = bufferedStream;
                MarkLimitedStream streamLimit = new MarkLimitedStream(streamGlide);
                DecodeCallbacks gifOptions = new DecodeCallbacks(bufferedStream, streamGlide, (byte) 1);
                WrappedResource decoded;
                try {
                    decoded = ((BitmapSampler) this.decoder).decode(streamLimit, width, height, options, gifOptions);
                } catch (Throwable throwable) {
                    streamGlide.exception = null;
                    streamGlide.source = null;
                    ArrayDeque pool2 = CatchingInputStream.POOL;
                    synchronized (pool2) {
                        pool2.offer(streamGlide);
                    }
                    if (wrapped) {
                        bufferedStream.release();
                    }
                    throw throwable;
                }
                // The source and exception are cleared before the stream goes back to the pool, so
                // the next borrower does not see stale state.
                streamGlide.exception = null;
                streamGlide.source = null;
                synchronized (pool) {
                    pool.offer(streamGlide);
                }
                if (wrapped) {
                    bufferedStream.release();
                }
                return decoded;
        }
    }

    public ResourceDecoderWrapper(Object decoder, Object extra, byte kind) {
        this.kind = kind;
        this.decoder = decoder;
        this.extra = extra;
    }
}
