/*
 * Collects unrelated adapters behind eleven interfaces: tab-indicator geometry, one-off article
 * work through WorkManager, image loading from a Uri with AppConfig.picasso, a per-priority
 * scheduler config, package signing digests, a reflective FLAC extractor lookup, byte slicing and
 * unwrapping a task result into a Bundle. Instances differ only in kind, which only toString
 * reads, and the methods share no state.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.obvizo.article.data.work.SingleArticleWorker;
import com.obvizo.jandroid.R;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

public class CompatHelper implements s76, ex5, sm0, kn6, sc6, u38, cv0, ff1, p59, pb9, zg9 {
    public static CompatHelper       INSTANCE;
    public static final CompatHelper UNKNOWN_TYPE = new CompatHelper((byte) 26);
    public static final CompatHelper ANOTHER_TYPE = new CompatHelper((byte) 27);
    /**
     * Only toString reads kind: 16 prints ReusedSlotId, and any other value uses Object.toString.
     */
    public final  byte               kind;

    @Override
    public void k(Object obj) {
    }

    public float getScale(float value) {
        return 1.0f;
    }

    public CompatHelper(byte kind) {
        this.kind = kind;
    }

    public CompatHelper(Context context) {
        this.kind = (byte) 23;
    }

    /**
     * Returns an empty rect for null, the view's own bounds when the indicator is full width or
     * the view is not an ap7, and otherwise a content-sized rect centred on the view.
     */
    public static RectF computeTabRect(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (tabLayout.isTabIndicatorFullWidth() || !(view instanceof ap7)) {
            return new RectF((float) view.getLeft(), (float) view.getTop(), (float) view.getRight(), (float) view.getBottom());
        }
        ap7 contentAwareView = (ap7) view;
        int contentWidth = contentAwareView.getContentWidth();
        int contentHeight = contentAwareView.getContentHeight();
        int dpToPx = (int) wy3.r(contentAwareView.getContext(), 24);
        // Content narrower than the width wy3.r gives for 24 is widened to it; height gets no such
        // floor.
        if (contentWidth < dpToPx) {
            contentWidth = dpToPx;
        }
        int left = contentAwareView.getLeft();
        // right and bottom hold the view's centre, not an edge: left 100 and right 300 give 200.
        int right = (contentAwareView.getRight() + left) / 2;
        int top = contentAwareView.getTop();
        int bottom = (contentAwareView.getBottom() + top) / 2;
        int halfWidth = contentWidth / 2;
        int contentLeft = right - halfWidth;
        int halfHeight = contentHeight / 2;
        int contentTop = bottom - halfHeight;
        return new RectF((float) contentLeft, (float) contentTop, (float) (halfWidth + right), (float) (bottom + halfHeight));
    }

    /**
     * Enqueues a one-time SingleArticleWorker whose input Data holds the three arguments under
     * article_id, force_download and add_to_favourite; the worker must read those exact keys.
     */
    public static void scheduleArticleWork(long articleId, boolean forceDownload, boolean addToFavourite) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("article_id", Long.valueOf(articleId));
        linkedHashMap.put("force_download", Boolean.valueOf(forceDownload));
        linkedHashMap.put("add_to_favourite", Boolean.valueOf(addToFavourite));
        Data inputData = new Data.Builder().putAll(linkedHashMap).build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SingleArticleWorker.class).setInputData(inputData).build();
        WorkManager workManager = WorkManagerImpl.getInstance();
        // Without a WorkManager instance the request is dropped after a warning, so callers get no
        // error.
        if (workManager != null) {
            workManager.enqueue(workRequest);
        } else {
            Logger2.warn("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
    }

    @Override
    public zh4 z(Uri uri) {
        uri.getClass();
        s67 future = new s67();
        v16 picasso = AppConfig.picasso;
        if (picasso == null) {
            future.m(new IllegalStateException("Picasso instance is null"));
            return future;
        }
        AnyTypeAdapter2 targetAdapter = new AnyTypeAdapter2(future);
        dn6 requestCreator = new dn6(picasso, uri);
        long startNanos = System.nanoTime();
        // This check follows the null-Picasso check, so off the main thread a missing Picasso
        // still returns a future rather than null.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            Logger2.warn("Method call should happen from the main thread.");
            return null;
        }
        if (requestCreator.b.c == null) {
            picasso.a(targetAdapter);
            if (requestCreator.c) {
                requestCreator.c();
            }
        } else {
            j03 request = requestCreator.a(startNanos);
            StringBuilder sb = rd8.a;
            // The shared builder rd8.a is cleared after use so no text carries into the next key;
            // sharing it relies on the main-thread check above.
            String cacheKey = rd8.a(request, sb);
            sb.setLength(0);
            Bitmap bitmap = picasso.e(cacheKey);
            // On a cached bitmap the future gets it directly and nothing is submitted through
            // picasso.c.
            if (bitmap != null) {
                picasso.a(targetAdapter);
                future.l(bitmap);
                return future;
            }
            if (requestCreator.c) {
                requestCreator.c();
            }
            picasso.c(new a33(picasso, targetAdapter, request, requestCreator.e, cacheKey, (byte) 2));
        }
        return future;
    }

    @Override
    public zh4 G(byte[] data) {
        // A null array throws NullPointerException; any other array gets a future handed an
        // UnsupportedOperationException.
        data.getClass();
        wa future = new s67();
        future.m(new UnsupportedOperationException("Decode from ByteArray not implemented"));
        return future;
    }

    @Override
    public Object get() {
        AppPlatform platform = new AppPlatform((byte) 23);
        HashMap hashMap = new HashMap();
        Set emptySet = Collections.emptySet();
        if (emptySet != null) {
            je0 defaultConfig = new je0(30000L, 86400000L, emptySet);
            hashMap.put(r96.DEFAULT, defaultConfig);
            if (emptySet != null) {
                je0 highestConfig = new je0(1000L, 86400000L, emptySet);
                hashMap.put(r96.HIGHEST, highestConfig);
                if (emptySet != null) {
                    cx6[] flags = {cx6.DEVICE_IDLE};
                    Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(flags)));
                    if (unmodifiableSet != null) {
                        je0 veryLowConfig = new je0(86400000L, 86400000L, unmodifiableSet);
                        hashMap.put(r96.VERY_LOW, veryLowConfig);
                        // Three entries pass only while r96 has at most three values; adding a
                        // fourth constant without an entry makes get log and return null.
                        if (hashMap.keySet().size() >= r96.values().length) {
                            new HashMap();
                            return new ie0(platform, hashMap);
                        }
                        Logger2.warn("Not all priorities have been configured");
                        return null;
                    }
                    ErrorReporter.reportNull("Null flags");
                    return null;
                }
                ErrorReporter.reportNull("Null flags");
                return null;
            }
            ErrorReporter.reportNull("Null flags");
            return null;
        }
        ErrorReporter.reportNull("Null flags");
        return null;
    }

    @Override
    public void d(long value) {
    }

    @Override
    public CharSequence l(Preference preference) {
        // TextUtils.isEmpty(null) is true, so this always returns the not_set string; a preference
        // that is not a ListPreference throws ClassCastException.
        return TextUtils.isEmpty(null) ? ((ListPreference) preference).getContext().getString(R.string.not_set) : null;
    }

    @Override
    public in6 n(com.bumptech.glide.Glide glide, re4 lifecycle, mn6 treeNode, Context context) {
        return new in6(glide, lifecycle, treeNode, context);
    }

    public boolean isHandledText(CharSequence charSequence) {
        return charSequence instanceof j76;
    }

    @Override
    public zg9 g() {
        return new CompatHelper((byte) 29);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 16:
                return "ReusedSlotId";
            default:
                return super.toString();
        }
    }

    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]);
        if (Boolean.TRUE.equals(method.invoke((Object) null, new Object[0]))) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(t59.class).getConstructor(new Class[]{Integer.TYPE});
        }
        return null;
    }

    @Override
    public ArrayList c(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // 64 = PackageManager.GET_SIGNATURES
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
        ArrayList arrayList = new ArrayList(packageInfo.signatures.length);
        for (Signature signature : packageInfo.signatures) {
            byte[] bytes = SignatureDigest.sha256(signature);
            if (bytes == null) {
                return null;
            }
            arrayList.add(bytes);
        }
        return arrayList;
    }

    @Override
    public k69 g_3() {
        return new x59(-9223372036854775807L, 0L);
    }

    @Override
    public long b(u59 input) {
        return -1L;
    }

    @Override
    public mh9 s(mh9 data, int start, int end) {
        if (start < 0 || start > end) {
            throw new IndexOutOfBoundsException();
        }
        byte[] source = data.a;
        int length = source.length;
        if (end > length || start > end || end > length) {
            throw new IndexOutOfBoundsException();
        }
        int size = end - start;
        byte[] copy = new byte[size];
        if (size != 0) {
            System.arraycopy(source, start, copy, 0, size);
        }
        return new mh9(copy);
    }

    @Override
    public byte e(mh9 data, int index) {
        return data.b(index);
    }

    @Override
    public Object r(fwc task) throws IOException {
        if (task.l()) {
            return (Bundle) task.j();
        }
        if (Log.isLoggable("Rpc", 3)) {
            Log.d("Rpc", "Error making request: ".concat(String.valueOf(task.i())));
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.i());
    }

    @Override
    public void m(h80 item) {
    }

    /**
     * Sets the drawable's left and right from zv.c with f over both tabs' matching edges, keeping
     * its top and bottom; a null view contributes edges of 0.
     */
    public void updateIndicatorBounds(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF computeTabRect = computeTabRect(tabLayout, view);
        RectF computeTabRect2 = computeTabRect(tabLayout, view2);
        drawable.setBounds(zv.c((int) computeTabRect.left, f, (int) computeTabRect2.left), drawable.getBounds().top, zv.c((int) computeTabRect.right, f, (int) computeTabRect2.right), drawable.getBounds().bottom);
    }
}
