/*
 * One class implements many small interfaces with fixed, mostly do-nothing behavior, and seven
 * static instances of it serve as shared defaults. openSession throws MediaDrmException. The key,
 * provisioning and decoder methods throw IllegalStateException, so callers must not reach them
 * through this object. The factory methods return new lists, loaders, playback sessions and image
 * request managers. The listener setters and event callbacks ignore their input. A static helper
 * turns a base64 image data URL into an input stream.
 */
package tech.talvodor.core;

import android.content.Context;
import android.media.MediaDrmException;
import android.util.Base64;

import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DummyMediaDrm implements TimestampListener, RequestLifecycle, ContentScaler, LoaderFactory, ValueProvider, ListFactory, SessionFactory, ByteRangeCopier, MediaDrmAdapter, TimeMapper, ReleasableResource, ImageManagerFactory {
    public static final DummyMediaDrm DUMMY_CRYPTO = new DummyMediaDrm();
    public static final DummyMediaDrm DUMMY_PLAYER = new DummyMediaDrm();
    public static final DummyMediaDrm DUMMY_RENDERER = new DummyMediaDrm();
    public static final DummyMediaDrm DUMMY_LOADER = new DummyMediaDrm();
    public static final DummyMediaDrm DUMMY_SESSION = new DummyMediaDrm();
    public static final DummyMediaDrm DUMMY_TRACKER = new DummyMediaDrm();
    public static final DummyMediaDrm DUMMY_MEDIA_DRM = new DummyMediaDrm();

    @Override
    public final long computeScaleFactor(long srcSize, long dstSize) {
        float scale = ScaleMath.computeScale(srcSize, dstSize);
        // the same scale packed into both 32-bit halves
        long packed = (long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 0xffffffffL;
        int defaultFactor = ScaleFactors.DEFAULT;
        // The 0xffffffffL mask keeps the low half from sign-extending over the high half; a scale
        // of 1.0f, raw bits 0x3F800000, packs to 0x3F8000003F800000.
        return packed;
    }

    @Override
    public final Object get() {
        // A new ProvidedValue is created on every call rather than cached.
        ProvidedValue value = ProvidedValue.create();
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Accepts only strings that start with "data:image" and whose header before the first comma
     * ends in ";base64", for example "data:image/png;base64,..." decodes everything after the
     * comma; each rejection logs a message and returns null, so callers must check for null.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            Logger2.logError("Not a valid image data URL.");
            return null;
        }
        // 44 is the character code of ',', so this finds the first comma separating header from
        // payload.
        int indexOf = dataUrl.indexOf(44);
        if (indexOf != -1) {
            if (dataUrl.substring(0, indexOf).endsWith(";base64")) {
                // Flag 0 is Base64.DEFAULT; Android's decoder throws IllegalArgumentException on
                // malformed input, and this method does not catch it.
                byte[] decoded = Base64.decode(dataUrl.substring(indexOf + 1), 0);
                return new ByteArrayInputStream(decoded);
            }
            Logger2.logError("Not a base64 image data URL.");
            return null;
        }
        Logger2.logError("Missing comma in data URL.");
        return null;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void releaseResource(LifecycleCallback callback) {
        // Unlike release, this does not ignore the call but forwards straight to the callback's
        // onStart.
        callback.onStart();
    }

    @Override
    public final int getSchemaVersion() {
        return 1;
    }

    @Override
    public final byte[] openSession() throws MediaDrmException {
        // No session id can ever come from this object, so the session-based methods below are not
        // meant to be reached.
        throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
    }

    @Override
    public final void closeSession(byte[] sessionId) {
    }

    @Override
    public final CryptoSettings parseSchema(byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override
    public final Map parseKeys(byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override
    public final void restoreKeys(byte[] sessionId, byte[] keySetId) {
        throw new IllegalStateException();
    }

    @Override
    public final byte[] provideKeyResponse(byte[] scope, byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public final void removeSession(byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override
    public final KeyRequestData getKeyRequest(byte[] scope, List schemeData, int keyType, HashMap parameters) {
        throw new IllegalStateException();
    }

    @Override
    public final boolean provideProvisionResponse(String value, byte[] data) {
        throw new IllegalStateException();
    }

    @Override
    public final Object createList() {
        // Each call returns a new, empty ArrayList.
        return new ArrayList();
    }

    @Override
    public final SourceLoader createSource(LoaderRegistry registry) {
        // The registry argument is not used; each call builds a fresh wrapped loader.
        return new WrappedSourceLoader(new LoaderDelegate((byte) 12), (byte) 0);
    }

    @Override
    public final PlaybackSession createSession(SessionConfig config, SessionRequest request) {
        return new SimplePlaybackSession(config, request);
    }

    @Override
    public final PlaybackSession createNoOpSession() {
        // Passes SessionConfig.DEFAULT with a null request.
        return new SimplePlaybackSession(SessionConfig.DEFAULT, null);
    }

    @Override
    public final ProvisionRequestData createDecoder() {
        throw new IllegalStateException();
    }

    @Override
    public final void addEventListener(DrmEventListener listener) {
    }

    @Override
    public final long passThrough(long value) {
        // Identity mapping: the value is returned unchanged.
        return value;
    }

    @Override
    public final void setListener(LifecycleCallback callback) {
    }

    @Override
    public final void onEvent(long timestamp, FrameData frame) {
    }

    @Override
    public final byte[] copyRange(byte[] source, int offset, int length) {
        // Throws if offset and length reach outside source or length is negative; a zero length
        // yields an empty array.
        byte[] copy = new byte[length];
        System.arraycopy(source, offset, copy, 0, length);
        return copy;
    }

    @Override
    public final ImageRequestManager createRequestManager(Glide glide, RequestLifecycle lifecycle, ManagerTreeNode treeNode, Context context) {
        return new DefaultImageRequestManager(glide, lifecycle, treeNode, context);
    }
}
