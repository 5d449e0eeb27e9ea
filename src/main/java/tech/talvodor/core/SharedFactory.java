/*
 * Implements many small strategy interfaces in one class. Instances differ only by the variant
 * byte, which only get and toString read. The static helpers build default app settings, marshal
 * subtitle cues into Parcel bytes, register cipher suites and assemble an ad request SessionKey.
 * The instance methods are thin adapters: bitmap creation and recycling, file descriptor open and
 * close, GIF data writing, MAC lookup, preference summaries, start-aligned layout, and empty cache
 * and cookie hooks. getCipherSuite and createCipherSuite share the static map
 * CipherSuite.INSTANCES.
 */
package tech.talvodor.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.obvizo.jandroid.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.firebase.perf.session.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.Executors;

import javax.crypto.Mac;

import org.json.JSONObject;

public class SharedFactory implements SettingsParser, EngineFactory, SummaryProvider, FileOpener, EncodeStrategyProvider, FileEncoder, ValueProvider, KeyedDiskCache, CookieStore, ByteArrayCopier, TaskSpecFactory, BitmapRecycler, Arrangement, ArrangementHorizontal, MessageInfoProvider, DiskStoreFactory {
    /**
     * Read only by get and toString. The static instances use 0 to 6, and the PerformanceModule
     * constructor uses 27.
     */
    public final byte variant;
    public static final SharedFactory typeThree = new SharedFactory((byte) 3);
    public static final SharedFactory typeOne = new SharedFactory((byte) 1);
    public static final SharedFactory typeFive = new SharedFactory((byte) 5);
    public static final SharedFactory typeTwo = new SharedFactory((byte) 2);
    public static final SharedFactory typeFour = new SharedFactory((byte) 4);
    public static final SharedFactory typeSix = new SharedFactory((byte) 6);
    public static final SharedFactory typeZero = new SharedFactory((byte) 0);
    public static SharedFactory sharedInstance;

    /**
     * Ignores the request and returns settings of the same shape on each call. The expiry is one
     * hour ahead: 60 * 60 * 1000 = 3,600,000 ms added to the current time.
     */
    public static AppSettings createDefaultConfig(final SettingsContext request){

        SessionLimits info = new SessionLimits(8, (byte) 7);
        FeatureToggles filter = new FeatureToggles(true, false, false);
        long duration = 60 * 60 * 1000 + System.currentTimeMillis();
        AppSettings result = new AppSettings(duration, info, filter, 10d, 1.2d, 60);
        return result;
    }

    /**
     * Converts each cue to a Bundle, adding its bitmap as PNG bytes when there is one. It then
     * writes the list and the expiry into one Bundle and marshals that through a pooled Parcel.
     * PNG is lossless, so the quality argument of 0 has no effect. A failed compress makes
     * Preconditions.checkState fail.
     */
    public static byte[] serializeItems(ImmutableItemList items, final long expiry) {
        final ArrayList<Bundle> list = new ArrayList<>(items.size());
        for (final SubtitleCue cue : (Iterable<SubtitleCue>) items) {
            final Bundle bundle = cue.toBundle();
            final Bitmap bitmap = cue.bitmap;
            if (bitmap != null) {
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                Preconditions.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                bundle.putByteArray(SubtitleCue.BITMAP_KEY, byteArrayOutputStream.toByteArray());
            }
            list.add(bundle);
        }
        final Bundle mainBundle = new Bundle();
        mainBundle.putParcelableArrayList("", list);
        mainBundle.putLong("", expiry);
        final Parcel obtain = Parcel.obtain();
        obtain.writeBundle(mainBundle);
        // marshall copies the bytes out, so the Parcel can go back to the pool right away.
        final byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    /**
     * Creates a suite and stores it under its name, replacing any earlier entry with that name.
     */
    public static CipherSuite createCipherSuite(final String s) {
        final CipherSuite suite = new CipherSuite(s);
        CipherSuite.INSTANCES.put(s, suite);
        return suite;
    }

    /**
     * Copies request fields into a SessionKey. Keywords become an unmodifiable copy, or null when
     * the list is empty. Test mode is on when the device id appears in either the request's or the
     * global test-device list. The AdMob adapter extras are read from the network extras bundle
     * under the adapter's class name.
     */
    public static SessionKey buildAdRequest(final Context context, final AdRequestData requestData) {
        Bundle bundle = requestData.networkExtras;
        List keywords = (!requestData.keywords.isEmpty()) ? Collections.unmodifiableList(new ArrayList<String>((Collection<? extends String>)requestData.keywords)) : null;
        RequestSettings config = MobileAdsRegistry.getInstance().requestSettings;
        DeviceUtil instance = AdClientRegistry.instance.deviceUtil;
        String deviceId = DeviceUtil.getDeviceId(context);
        boolean isTestMode = requestData.testDeviceIds.contains(deviceId) || new ArrayList<String>(config.testDeviceIds).contains(deviceId);
        Bundle mediationAdapterClassName = bundle.getBundle(AdMobAdapter.class.getName());
        String packageName = requestData.publisherProvidedId;
        Context applicationContext = context.getApplicationContext();
        // Stays null when there is no application context.
        String callerClassName = null;
        if (applicationContext != null) {
            String packageName2 = applicationContext.getPackageName();
            StackTraceElement[] values = Thread.currentThread().getStackTrace();
            int i = 0;
            // Find the class that called one of the ad SDK's loadAd methods.
            while (true) {
                // Stops one frame short of the end, so values[i + 1] is always in range.
                // callerClassName is reset on each pass, so it ends up null when no frame matches.
                final boolean b = i + 1 < values.length;
                callerClassName = null;
                if (!b) {
                    break;
                }
                final StackTraceElement stackTraceElement = values[i];
                final String className = stackTraceElement.getClassName();
                if ("loadAd".equalsIgnoreCase(stackTraceElement.getMethodName()) && (DeviceUtil.FIRST_LOADER_CLASS.equalsIgnoreCase(className) || DeviceUtil.SECOND_LOADER_CLASS.equalsIgnoreCase(className) || DeviceUtil.THIRD_LOADER_CLASS.equalsIgnoreCase(className) || DeviceUtil.FOURTH_LOADER_CLASS.equalsIgnoreCase(className) || DeviceUtil.FIFTH_LOADER_CLASS.equalsIgnoreCase(className))) {
                    callerClassName = values[i + 1].getClassName();
                    break;
                }
                ++i;
            }
            if (packageName2 != null) {
                // Keep at most the first three segments of the package name.
                final StringTokenizer stringTokenizer = new StringTokenizer(packageName2, ".");
                final StringBuilder sb = new StringBuilder();
                // j counts the segments allowed after the first one. For example, a.b.c.d becomes
                // a.b.c, and a.b stays a.b.
                int j = 2;
                if (stringTokenizer.hasMoreElements()) {
                    sb.append(stringTokenizer.nextToken());
                    while (j > 0 && stringTokenizer.hasMoreElements()) {
                        sb.append(".");
                        sb.append(stringTokenizer.nextToken());
                        --j;
                    }
                    packageName2 = sb.toString();
                }
                // Drops the caller when its class name contains the shortened package. For
                // example, a.b.c.ui.Main is dropped for package a.b.c, so only callers outside the
                // app's naming are kept.
                if (callerClassName != null && callerClassName.contains(packageName2)) {
                    callerClassName = null;
                }
            }
            else {
                // Without a package name, the caller is discarded.
                callerClassName = null;
            }
        }
        final boolean supportsSwipeToDismiss = requestData.designedForFamilies;
        MobileAdsRegistry.getInstance();
        final int userLocation = -1;

        ArrayList keywords2 = new ArrayList<String>((Collection<? extends String>) requestData.neighboringContentUrls);

        // Math.max raises any childDirectedTreatment below -1 to -1. Category exclusions and
        // neighboring content URLs are copied into new lists, and the exclusions list is wrapped
        // as unmodifiable.
        SessionKey sm = new SessionKey(8, 0xFFFFFFFFFFFFFFFFL, mediationAdapterClassName, userLocation, keywords, isTestMode, Math.max(requestData.childDirectedTreatment, -1), false, packageName, null, null, requestData.contentUrl, bundle, requestData.customTargeting, Collections.unmodifiableList(new ArrayList<String>((Collection<? extends String>) requestData.categoryExclusions)), requestData.requestAgent, callerClassName, supportsSwipeToDismiss, null, -1, Collections.max(Arrays.asList(null, ""), Orderings.CONTENT_RATING_ORDER), keywords2, 60000, null, 0, requestData.requestFlags, 0L, -1);

        return sm;
    }

    /**
     * Every instance built this way gets variant 27, which takes the default branches of get and
     * toString. The module argument is not read.
     */
    public SharedFactory(PerformanceModule x) {
        this.variant = (byte) 27;
    }

    public SharedFactory(byte b1) {
        this.variant = b1;
    }

    @Override
    public Class a() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public byte[] copyRange(final byte[] a, final int n, final int n2) {
        return Arrays.copyOfRange(a, n, n2 + n);
    }

    @Override
    public DiskStore build() {
        return EmptyDiskStore.INSTANCE;
    }

    @Override
    public AppSettings parseResponse(final SettingsContext context, final JSONObject o) {
        return SharedFactory.createDefaultConfig(context);
    }

    @Override
    public RawMessageInfo getMessageInfo(final Class type) {
        RawMessageInfo rawMessageInfo;
        if (LiteMessage.class.isAssignableFrom(type)) {
            try {
                rawMessageInfo = (RawMessageInfo) LiteMessage.getDefaultInstance(type.asSubclass(LiteMessage.class)).dynamicMethod(3, null);
            }
            catch (Exception ex) {
                String str = "Unable to get message info for ".concat(type.getName());
                ErrorLog.rethrow(str, ex);
                return null;
            }
        }
        else {
            Logger2.throwIllegalState("Unsupported message type: ".concat(type.getName()));
            rawMessageInfo = null;
        }
        return rawMessageInfo;
    }

    @Override
    public void onRequestChanged(final CacheKey key, final CacheWriter writer) {
    }

    @Override
    public void recycleBitmap(final Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public float getSpacing() {
        return 0.0f;
    }

    @Override
    public void onMemoryLevel(final int n) {
    }

    @Override
    public void computeLayout(final LayoutDensity density, final int n, final int[] array, final int[] array2) {
        ArrangementHelper.placeStart(n, array, array2, false);
    }

    @Override
    public Bitmap createBitmap(final int n, final int n2, final Bitmap.Config config) {
        return Bitmap.createBitmap(n, n2, config);
    }

    @Override
    public boolean isMessageType(final Class clazz) {
        return LiteMessage.class.isAssignableFrom(clazz);
    }

    @Override
    public TaskSpec createTaskSpec(final LoaderRegistry registry) {
        return new FileLoaderSpec(new SharedOpener((byte) 12), (byte)0);
    }

    @Override
    public CharSequence getSummary(final Preference preference) {
        final EditTextPreference editTextPreference = (EditTextPreference)preference;
        return TextUtils.isEmpty(editTextPreference.getText()) ? editTextPreference.mContext.getString(R.string.not_set) : editTextPreference.getText();
    }

    @Override
    public Object getMacInstance(final String s, final Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return Mac.getInstance(s);
        }
        return Mac.getInstance(s, provider);
    }

    @Override
    public List loadForRequest(final RequestUrl url) {
        if (url != null) {
            return Defaults3.EMPTY;
        }
        throw null;
    }

    @Override
    public void saveFromResponse(final RequestUrl url, final List list) {
        if (url == null) {
            throw null;
        }
    }

    @Override
    public boolean encodeToFile(final Object o, final File file, final EncodeOptions options) {
        final AnimatedGif gif = (AnimatedGif)((ResourceHolder)o).get();
        try {
            final ByteBuffer buffer = ((GifFrameSource)gif.gifState.frameLoader).decoder.rawData.asReadOnlyBuffer();
            ByteBufferUtils.toFile(buffer, file);
            return true;
        }
        catch (IOException ex) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", (Throwable)ex);
            }
            return false;
        }
    }

    @Override
    public File getCacheFile(final CacheKey key) {
        return null;
    }

    @Override
    public Object openFileDescriptor(final File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public Bitmap createEmptyBitmap(final int n, final int n2, final Bitmap.Config config) {
        return Bitmap.createBitmap(n, n2, config);
    }

    /**
     * Looks the name up first exactly, then under the other of the TLS_ and SSL_ prefixes; for
     * example, TLS_X also finds SSL_X. The suite that is found, or a newly made one, is stored
     * under the requested name, so the next lookup hits directly. A null name throws
     * NullPointerException.
     */
    public synchronized CipherSuite getCipherSuite(String s) {
        if (s == null) {
            throw null;
        }
        final LinkedHashMap<String, CipherSuite> instances = CipherSuite.INSTANCES;
        CipherSuite cipherSuite;
        if ((cipherSuite = instances.get(s)) == null) {
            // Look the suite up under its other protocol prefix as well.
            String substring;
            if (StringUtils.startsWith(s, "TLS_", false)) {
                final StringBuilder sb = new StringBuilder();
                sb.append("SSL_");
                substring = s.substring(4);
                sb.append(substring);
                substring = sb.toString();
            }
            else if (StringUtils.startsWith(s, "SSL_", false)) {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("TLS_");
                substring = s.substring(4);
                sb2.append(substring);
                substring = sb2.toString();
            }
            else {
                substring = s;
            }
            cipherSuite = instances.get(substring);
            if (cipherSuite == null) {
                cipherSuite = new CipherSuite(s);
            }
            instances.put(s, cipherSuite);
        }
        return cipherSuite;
    }

    @Override
    public void arrange(final LayoutDensity density, final int n, final int[] array, final LayoutDirection direction, final int[] array2) {
        if (direction == LayoutDirection.Ltr) {
            ArrangementHelper.placeStart(n, array, array2, false);
        }
        else {
            ArrangementHelper.placeStart(n, array, array2, true);
        }
    }

    /**
     * Expects the ParcelFileDescriptor returned by openFileDescriptor and closes it.
     */
    @Override
    public void close2(final Object o) throws IOException {
        ((ParcelFileDescriptor)o).close();
    }

    @Override
    public int getFrameCount(final EncodeOptions options) {
        return 1;
    }

    @Override
    public void clearCache() {
    }

    @Override
    public Object get() {
        switch (this.variant) {
            default: {
                final SessionManager instance = SessionManager.getInstance();
                ProviderChecks.checkNotNull(instance);
                return instance;
            }
            case 25: {
                return new ExecutorWrapper(Executors.newSingleThreadExecutor(), (byte)0);
            }
        }
    }

    @Override
    public String toString() {
        switch (this.variant) {
            default: {
                return super.toString();
            }
            case 9: {
                return "";
            }
        }
    }
}
