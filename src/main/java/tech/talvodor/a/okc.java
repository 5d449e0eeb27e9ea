/*
 * Adapts several unrelated objects behind a few shared interfaces, using two untyped slots, codec
 * and state, whose meaning depends on which constructor built the instance. Built from a
 * MediaCodec and a LoudnessTracker, it forwards the CodecHandle calls to the codec and ties the
 * codec's lifetime to the tracker. Built from a Context, it pairs a ServiceSession with a
 * process-wide CastManager. With no arguments it holds two TreeMaps of interceptors, and from two
 * plain objects it can serve onResult or buildCastUrl. Each method casts the slots to its own
 * types, so a ClassCastException follows on an instance whose slots hold other non-null types.
 */
package tech.talvodor.a;

import android.content.Context;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import tech.talvodor.core.CastManager;
import tech.talvodor.core.CodecCallbacks;
import tech.talvodor.core.CodecHandle;
import tech.talvodor.core.ConfigHolder;
import tech.talvodor.core.DebugFlags;
import tech.talvodor.core.DefaultOptions;
import tech.talvodor.core.EncryptedInput;
import tech.talvodor.core.FieldCallbacks;
import tech.talvodor.core.Interceptor;
import tech.talvodor.core.InterceptorResult;
import tech.talvodor.core.LockedPlayerWrapper;
import tech.talvodor.core.Logger2;
import tech.talvodor.core.LoudnessTracker;
import tech.talvodor.core.NamespaceUtils;
import tech.talvodor.core.RefreshTask;
import tech.talvodor.core.ResultCallback7;
import tech.talvodor.core.ResultHolder;
import tech.talvodor.core.ResultPayload;
import tech.talvodor.core.Scope;
import tech.talvodor.core.ServiceSession;
import tech.talvodor.core.SettingsHolder;
import tech.talvodor.core.StateChecks;
import tech.talvodor.core.TimeRange;
import tech.talvodor.core.ValueResult;
import tech.talvodor.core.VariableCache;
import tech.talvodor.core.VariableInterceptorArg;
import tech.talvodor.core.Variables;

public final class okc implements ResultCallback7, CodecCallbacks, CodecHandle {
    /**
     * Non-final and left null by the ConfigHolder constructor; each method casts it to the type
     * that method needs.
     */
    public Object codec;
    public final Object state;

    /**
     * Builds a ServiceSession with the default options for init to start, and stores the
     * process-wide CastManager in state, creating it on first use.
     */
    public okc(Context context) {
        DefaultOptions options = DefaultOptions.INSTANCE;
        this.codec = new ServiceSession(context, options);
        CastManager instance;
        // Locking on the CastManager class makes the null check and the publish at the end one
        // step, so instances built at once on different threads share a single CastManager.
        synchronized (CastManager.class) {
            instance = CastManager.instance;
            if (instance == null) {
                Context applicationContext = context.getApplicationContext();
                CastManager castManager = new CastManager();
                ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
                castManager.scheduler = newSingleThreadScheduledExecutor;
                castManager.executor = Executors.newSingleThreadExecutor();
                castManager.appContext = applicationContext;
                // The refresh task runs at once and then every 86400 seconds (one day) on the
                // scheduler's single thread.
                newSingleThreadScheduledExecutor.scheduleAtFixedRate(new RefreshTask(castManager, (byte) 1), 0L, 86400L, TimeUnit.SECONDS);
                CastManager.instance = castManager;
                instance = castManager;
            }
        }
        this.state = instance;
    }

    /**
     * Builds CATEGORY_CAST/appId/namespaces//ALLOW_IPV6, leaving a field empty for each null part,
     * or returns null for an invalid id or an empty collection. Traced: id "ab12" with namespaces
     * [x] gives ".../AB12/x//ALLOW_IPV6"; no id gives "...//x//ALLOW_IPV6"; an id without
     * namespaces gives ".../AB12///ALLOW_IPV6"; neither gives "...////ALLOW_IPV6".
     */
    public static String buildCastUrl(okc target) {
        String sb;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("com.google.android.gms.cast.CATEGORY_CAST");
        String str = (String) target.codec;
        boolean z = false;
        if (str != null) {
            // Upper-casing before the hex check accepts lowercase hex and writes it upper-case;
            // any other character makes the whole result null.
            String upperCase = str.toUpperCase(Locale.ROOT);
            if (!upperCase.matches("[A-F0-9]+")) {
                Logger2.warn("Invalid application ID: ".concat(str));
                return null;
            }
            sb2.append("/");
            sb2.append(upperCase);
        }
        Collection<String> collection = (Collection) target.state;
        if (collection != null) {
            if (collection.isEmpty()) {
                Logger2.warn("Must specify at least one namespace");
                return null;
            }
            z = str != null;
            // With no app id this extra "/" leaves the id field empty, so the namespaces still
            // land in the second field.
            if (str == null) {
                sb2.append("/");
            }
            sb2.append("/");
            Collection<String> collection2 = (Collection) target.state;
            boolean z2 = true;
            for (String str2 : collection2) {
                NamespaceUtils.validate(str2);
                if (!z2) {
                    sb2.append(",");
                }
                // Names that match NamespaceUtils.pattern are written as they are; others pass
                // through the loop below, which keeps letters, digits, '_', '-', '.' and ':'.
                if (NamespaceUtils.pattern.matcher(str2).matches()) {
                    sb = str2;
                } else {
                    // Percent-encode every character outside the allowed namespace set
                    StringBuilder sb3 = new StringBuilder(str2.length());
                    for (int i = 0; i < str2.length(); i++) {
                        char charAt = str2.charAt(i);
                        if ((charAt >= 'A' && charAt <= 'Z') || ((charAt >= 'a' && charAt <= 'z') || ((charAt >= '0' && charAt <= '9') || charAt == '_' || charAt == '-' || charAt == '.' || charAt == ':'))) {
                            sb3.append(charAt);
                        } else {
                            // The format gives '%' plus four lowercase hex digits of the char
                            // value, e.g. a space (0x20) becomes "%0020" and '/' becomes "%002f".
                            sb3.append(String.format("%%%04x", Integer.valueOf(charAt)));
                        }
                    }
                    sb = sb3.toString();
                }
                sb2.append(sb);
                z2 = false;
            }
        } else if (str != null) {
            z = true;
        }
        // With no namespaces, an id-less route gets a "/" here and another at the next check, two
        // empty fields; a route with an id gets only the second.
        if (true != z && target.state == null) {
            sb2.append("/");
        }
        if (target.state == null) {
            sb2.append("/");
        }
        sb2.append("//ALLOW_IPV6");
        return sb2.toString();
    }

    @Override
    public final ByteBuffer getInputBuffer2(int i) {
        return ((MediaCodec) this.codec).getInputBuffer(i);
    }

    @Override
    public final void releaseOutputAt(int i, long j) {
        ((MediaCodec) this.codec).releaseOutputBuffer(i, j);
    }

    @Override
    public final void subscribeVendorParameters(ArrayList arrayList) {
        ((MediaCodec) this.codec).subscribeToVendorParameters(arrayList);
    }

    @Override
    public final int dequeueInputBufferIndex() {
        // A zero timeout makes this return at once, with MediaCodec's negative try-again code when
        // no input buffer is free.
        return ((MediaCodec) this.codec).dequeueInputBuffer(0L);
    }

    @Override
    public final fwc init() {
        // Starts the session built by the Context constructor and chains a FieldCallbacks bound to
        // this object onto the returned fwc.
        fwc start = ((ServiceSession) this.codec).start();
        FieldCallbacks fieldCallbacks = new FieldCallbacks(this, (byte) 26);
        return start.h(gq7.a, fieldCallbacks);
    }

    @Override
    public final ByteBuffer getOutputBuffer2(int i) {
        return ((MediaCodec) this.codec).getOutputBuffer(i);
    }

    @Override
    public final MediaFormat getOutputFormat2() {
        return ((MediaCodec) this.codec).getOutputFormat();
    }

    /**
     * Runs the first map's interceptors in ascending key order, each able to edit
     * variableCache.variables and to have its own edits undone by its result; then runs the second
     * map's interceptors, whose result codes change nothing here. All calls share one
     * VariableInterceptorArg, so each interceptor sees the variables left by the ones before it.
     */
    public final void applyInterceptors(Scope scope, VariableCache variableCache) {
        VariableInterceptorArg variableInterceptorArg = new VariableInterceptorArg(variableCache);
        TreeMap treeMap = (TreeMap) this.codec;
        for (Integer key : (Set<Integer>) treeMap.keySet()) {
            // Cloning before each call means a rollback restores the state after the previous
            // interceptor, keeping edits that earlier interceptors made.
            Variables variables = ((Variables) variableCache.variables).clone();
            InterceptorResult a = ((Interceptor) treeMap.get(key)).intercept(scope, Collections.singletonList(variableInterceptorArg));
            int code = a instanceof ValueResult ? DebugFlags.toCode(((ValueResult) a).value) : -1;
            // Only codes 2 and -1 roll the variables back to the snapshot
            if (code != 2 && code != -1) {
                continue;
            }
            variableCache.variables = variables;
        }
        TreeMap treeMap2 = (TreeMap) this.state;
        for (Integer key : (Set<Integer>) treeMap2.keySet()) {
            InterceptorResult a2 = ((Interceptor) treeMap2.get(key)).intercept(scope, Collections.singletonList(variableInterceptorArg));
            if (a2 instanceof ValueResult) {
                DebugFlags.toCode(((ValueResult) a2).value);
            }
        }
    }

    /**
     * Calls stop first only on API 30 to 32. The finally block still detaches the codec from the
     * tracker (API 35 and up, tracker present) and releases it even if stop throws.
     */
    @Override
    public final void release() {
        LoudnessTracker loudnessTracker = (LoudnessTracker) this.state;
        MediaCodec mediaCodec = (MediaCodec) this.codec;
        try {
            int i2 = Build.VERSION.SDK_INT;
            if (i2 >= 30 && i2 < 33) {
                mediaCodec.stop();
            }
        } finally {
            if (Build.VERSION.SDK_INT >= 35 && loudnessTracker != null) {
                loudnessTracker.detach(mediaCodec);
            }
            mediaCodec.release();
        }
    }

    @Override
    public final void flush2() {
        ((MediaCodec) this.codec).flush();
    }

    /**
     * obj must be a jkc. The payload carries resultHolder plus, for each key flagged in
     * resultHolder.flags, the TimeRange stored under that key in settingsHolder.entries;
     * event.accept then receives it with the player wrapper.
     */
    @Override
    public final void onResult(Object obj, ResultHolder resultHolder) {
        SettingsHolder settingsHolder = (SettingsHolder) this.codec;
        LockedPlayerWrapper lockedPlayerWrapper = (LockedPlayerWrapper) this.state;
        jkc event = (jkc) obj;
        SparseArray sparseArray = settingsHolder.entries;
        ResultPayload resultPayload = new ResultPayload(0);
        resultPayload.result = resultHolder;
        SparseArray sparseArray2 = new SparseArray(resultHolder.flags.size());
        int i = 0;
        while (true) {
            SparseBooleanArray sparseBooleanArray = resultHolder.flags;
            if (i >= sparseBooleanArray.size()) {
                break;
            }
            StateChecks.checkIndex(i, sparseBooleanArray.size());
            int keyAt = sparseBooleanArray.keyAt(i);
            TimeRange timeRange = (TimeRange) sparseArray.get(keyAt);
            // Throws NullPointerException when entries has no TimeRange for a flagged key, instead
            // of passing a null slot on.
            timeRange.getClass();
            sparseArray2.append(keyAt, timeRange);
            i++;
        }
        resultPayload.slots = sparseArray2;
        event.accept(lockedPlayerWrapper, resultPayload);
    }

    @Override
    public final void setParameters2(Bundle bundle) {
        ((MediaCodec) this.codec).setParameters(bundle);
    }

    @Override
    public final void setOutputSurface2(Surface surface) {
        ((MediaCodec) this.codec).setOutputSurface(surface);
    }

    @Override
    public final void releaseOutputNow(int i) {
        ((MediaCodec) this.codec).releaseOutputBuffer(i, false);
    }

    @Override
    public final void detachOutputSurface2() {
        ((MediaCodec) this.codec).detachOutputSurface();
    }

    /**
     * Polls with a zero timeout and retries at once while MediaCodec returns -3 (output buffers
     * changed), so callers only see a buffer index or the other info codes.
     */
    @Override
    public final int dequeueOutputBuffer2(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        do {
            dequeueOutputBuffer = ((MediaCodec) this.codec).dequeueOutputBuffer(bufferInfo, 0L);
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    @Override
    public final void queueSecureInput(int i, EncryptedInput encryptedInput, long j, int i2) {
        MediaCodec.CryptoInfo cryptoInfo = encryptedInput.cryptoInfo;
        ((MediaCodec) this.codec).queueSecureInputBuffer(i, 0, cryptoInfo, j, i2);
    }

    @Override
    public final void setVideoScalingMode2(int i) {
        ((MediaCodec) this.codec).setVideoScalingMode(i);
    }

    /**
     * Arguments arrive as index, size, flags, time, while MediaCodec takes index, offset, size,
     * time, flags; e.g. (3, 512, 0, 1000) queues 512 bytes of buffer 3 from offset 0 at 1000
     * microseconds.
     */
    @Override
    public final void queueInputBuffer2(int i, int i2, int i3, long j) {
        ((MediaCodec) this.codec).queueInputBuffer(i, 0, i2, j, i3);
    }

    public okc(Object obj, Object obj2) {
        this.codec = obj;
        this.state = obj2;
    }

    public okc() {
        this.codec = new TreeMap();
        this.state = new TreeMap();
    }

    /**
     * Below API 35, or with no tracker, only the slots are set. Otherwise the codec goes to the
     * tracker's LoudnessCodecController when there is one, and into the tracker's codecs set
     * unless addMediaCodec refused it; HashSet.add yields false for a codec already present, and
     * that value goes to checkState.
     */
    public okc(MediaCodec mediaCodec, LoudnessTracker loudnessTracker) {
        this.codec = mediaCodec;
        this.state = loudnessTracker;
        if (Build.VERSION.SDK_INT < 35 || loudnessTracker == null) {
            return;
        }
        LoudnessCodecController loudnessCodecController = (LoudnessCodecController) loudnessTracker.controller;
        if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(mediaCodec)) {
            StateChecks.checkState(((HashSet) loudnessTracker.codecs).add(mediaCodec));
        }
    }

    public okc(ConfigHolder configHolder) {
        this.state = configHolder;
    }
}
