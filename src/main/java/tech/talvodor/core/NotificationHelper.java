/*
 * Packs many unrelated helpers into one class: a kind byte set by each constructor decides what
 * the three untyped slots primary, secondary and tertiary hold, and each method casts those slots
 * to the types its own kind stored. Roles include restoring queued topic operations from shared
 * preferences, showing a messaging notification with an optional downloaded image, indexing timed
 * cues, creating caption tracks and filtering their event data, encoding a field-element point as
 * bytes, building the ad consent singleton and showing an interstitial through an adapter. A
 * method that reads the slots, called on an instance built for another kind, typically fails with
 * a ClassCastException or NullPointerException, so each method must be paired with the constructor
 * that fills the slots it reads.
 */
package tech.talvodor.core;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NotificationHelper implements TimedCueSource, TimeIndex, WebViewLoadListener, ConnectionCall, InterstitialPresenter {
    /**
     * Set by every constructor; among the methods, only toString reads it, to tell the kind-15
     * name-and-values form from all others.
     */
    public byte kind;
    /**
     * Final, so every constructor assigns it exactly once; its content depends on kind, for
     * example the shared preferences for the topic queue or the x coordinate array for a point.
     */
    public final Object primary;
    public static final Object INSTANCE_LOCK = new Object();
    /**
     * Singleton built lazily by getInstance while holding the class lock; no code in this class
     * resets it.
     */
    public static NotificationHelper instance = null;
    /**
     * Unlike primary, secondary and tertiary are not final and stay null in constructors that
     * never assign them, such as the default byte kind.
     */
    public Object secondary;
    public Object tertiary;

    /**
     * Two layouts share this constructor. Kind 12 keeps the caption descriptors in primary,
     * reserves one sink per descriptor in secondary for createCaptionTracks to fill, and routes
     * event payloads through a queue whose callback refers back to this instance. Any other kind
     * reads each element as an Entry and builds two lists parallel to the input, an ItemList from
     * each header's items in primary and each body's snapshot in secondary, so index i in both
     * refers to input element i.
     */
    public NotificationHelper(List list, byte b) {
        this.kind = b;
        switch (this.kind) {
            case 12:
                this.primary = list;
                this.secondary = new Sink[list.size()];
                SeiQueue seiQueue = new SeiQueue(new SeiCallback(this, (byte) 7));
                this.tertiary = seiQueue;
                seiQueue.setMaxSize(3);
                return;
            default:
                this.tertiary = list;
                this.primary = new ArrayList(list.size());
                this.secondary = new ArrayList(list.size());
                for (int i = 0; i < list.size(); i++) {
                    ((ArrayList) this.primary).add(new ItemList((List) ((Entry) list.get(i)).header.items));
                    ((ArrayList) this.secondary).add(((Entry) list.get(i)).body.snapshot());
                }
                return;
        }
    }

    /**
     * Arrays.copyOf with length 10 returns fresh arrays, so changing this point's coordinates
     * leaves the source untouched; a shorter source would be padded with zeros and a longer one
     * cut to ten elements.
     */
    public NotificationHelper(NotificationHelper notificationHelper) {
        this.kind = (byte) 20;
        this.primary = Arrays.copyOf((long[]) notificationHelper.primary, 10);
        this.secondary = Arrays.copyOf((long[]) notificationHelper.secondary, 10);
        this.tertiary = Arrays.copyOf((long[]) notificationHelper.tertiary, 10);
    }

    /**
     * Only sets the slots; createTopicQueue is the path that also loads the saved queue into the
     * deque.
     */
    public NotificationHelper(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.kind = (byte) 11;
        this.secondary = new ArrayDeque();
        this.primary = sharedPreferences;
        this.tertiary = scheduledThreadPoolExecutor;
    }

    /**
     * The executor runs the image download in showNotification, the service serves as the Context
     * for system services and the notification, and the params supply the message keys.
     */
    public NotificationHelper(FirebaseMessagingService firebaseMessagingService, NotificationParams notificationParams, ExecutorService executorService) {
        this.kind = (byte) 5;
        this.primary = executorService;
        this.secondary = firebaseMessagingService;
        this.tertiary = notificationParams;
    }

    /**
     * Artwork given only as bytes, with the Uri slot left null.
     */
    public NotificationHelper(byte[] data, FutureHandle future) {
        this.kind = (byte) 3;
        this.primary = data;
        this.secondary = null;
        this.tertiary = future;
    }

    /**
     * Artwork given only as a Uri, with the byte slot left null.
     */
    public NotificationHelper(Uri uri, FutureHandle future) {
        this.kind = (byte) 3;
        this.primary = null;
        this.secondary = uri;
        this.tertiary = future;
    }

    /**
     * Copies both artwork fields from the media info as they are.
     */
    public NotificationHelper(MediaInfo mediaInfo, FutureHandle future) {
        this.kind = (byte) 3;
        this.primary = mediaInfo.artworkData;
        this.secondary = mediaInfo.artworkUri;
        this.tertiary = future;
    }

    /**
     * showInterstitial reads the adapter from the holder and the adapter version from the response
     * to pick its show call; getSource returns the configuration.
     */
    public NotificationHelper(AdResponse adResponse, AdapterHolder adapterHolder, AdConfiguration adConfiguration) {
        this.kind = (byte) 18;
        this.primary = adapterHolder;
        this.secondary = adConfiguration;
        this.tertiary = adResponse;
    }

    /**
     * Stores the three objects as given under a caller-chosen kind; methods such as accept and
     * onWebViewError expect slots filled this way, each with its own types.
     */
    public NotificationHelper(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    /**
     * The handler and the listener are kept in primary and secondary, and the track's stream event
     * callbacks reach the listener through an executor built on that handler.
     */
    public NotificationHelper(AudioTrackHolder trackHolder) {
        this.kind = (byte) 2;
        this.tertiary = trackHolder;
        Handler handler = HandlerFactory.create(null);
        this.primary = handler;
        StreamEventListener listener = new StreamEventListener(this, (byte) 0);
        this.secondary = listener;
        trackHolder.audioTrack.registerStreamEventCallback(new PostingExecutor(handler, (byte) 0), listener);
    }

    /**
     * Same wiring as the kind-2 constructor, but for an output track, with a different handler
     * source and listener variant.
     */
    public NotificationHelper(OutputTrack outputTrack) {
        this.kind = (byte) 22;
        this.tertiary = outputTrack;
        Handler handler = Handlers.obtain();
        this.primary = handler;
        StreamEventListener listener = new StreamEventListener(this, (byte) 1);
        this.secondary = listener;
        HandlerExecutor executor = new HandlerExecutor(handler, (byte) 7);
        outputTrack.audioTrack.registerStreamEventCallback(executor, listener);
    }

    /**
     * Secondary starts as an empty list; tertiary stays null.
     */
    public NotificationHelper(Context context) {
        this.kind = (byte) 9;
        this.primary = context;
        this.secondary = new ArrayList();
    }

    /**
     * Builds the consent object graph: primary yields the preference listener and tertiary the key
     * registry, both fetched by getInstance. The clock, runtime and config providers feed the
     * store, and the registry factory reads that store through a provider that also holds the
     * clock.
     */
    public NotificationHelper(Context context, AdRuntime runtime, ConsentConfig consentConfig) {
        this.kind = (byte) 0;
        InstanceProvider contextProvider = InstanceProvider.of(context);
        InstanceProvider runtimeProvider = InstanceProvider.of(runtime);
        this.primary = CachedProvider.of(new ConsentListenerFactory(contextProvider, runtimeProvider, (byte) 0));
        InstanceProvider clockProvider = InstanceProvider.of(DefaultClock.INSTANCE);
        InstanceProvider configProvider = InstanceProvider.of(consentConfig);
        CachedProvider storeProvider = CachedProvider.of(new ConsentStoreFactory(clockProvider, runtimeProvider, configProvider, (byte) 0));
        this.secondary = storeProvider;
        ConsentStoreProvider storeSource = new ConsentStoreProvider(clockProvider, storeProvider);
        this.tertiary = CachedProvider.of(new ConsentRegistryFactory(contextProvider, storeSource, (byte) 0));
    }

    public NotificationHelper(Drawable.Callback callback, String str, Map map) {
        this.kind = (byte) 1;
        // Makes the base path end in a slash: "images" becomes "images/", while a path already
        // ending in '/' and an empty or null one are kept as they are.
        if (TextUtils.isEmpty(str) || str.charAt(str.length() - 1) == '/') {
            this.secondary = str;
        } else {
            this.secondary = str.concat("/");
        }
        this.tertiary = map;
        // Only a View callback gives access to a context, and its application context is stored
        // rather than the view's own; any other callback leaves primary null.
        if (callback instanceof View) {
            this.primary = ((View) callback).getContext().getApplicationContext();
        } else {
            this.primary = null;
        }
    }

    public NotificationHelper(byte b) {
        this.kind = b;
        // Kind 16 makes the three maps putPair fills, kind 19 a deque with a single-thread
        // executor, and kind 20 a zeroed point of three ten-element arrays; any other kind gets
        // only a default payload, with the other slots null.
        switch (this.kind) {
            case 16:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                this.tertiary = new HashMap();
                return;
            case 19:
                this.secondary = new ArrayDeque();
                this.tertiary = null;
                // One core and one maximum thread over an unbounded queue, so submitted tasks run
                // one at a time in submission order; the one-second keep-alive does not end the
                // core thread unless core-thread timeout is enabled.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
                this.primary = threadPoolExecutor;
                return;
            case 20:
                this.primary = new long[10];
                this.secondary = new long[10];
                this.tertiary = new long[10];
                return;
            default:
                this.primary = new DefaultPayload();
                return;
        }
    }

    /**
     * Starts from the zeroed kind-20 arrays, which combine then overwrites with products of the
     * completed point's values.
     */
    public NotificationHelper(CompletedPoint completedPoint) {
        this((byte) 20);
        combine(completedPoint, this);
    }

    /**
     * Flattens each cue's start and end into secondary at indexes 2i and 2i+1, then keeps a sorted
     * copy in tertiary for size and getValueAt. Two cues spanning 0 to 5 and 3 to 8 give secondary
     * {0, 5, 3, 8} and tertiary {0, 3, 5, 8}; primary is a read-only copy, so later changes to the
     * input list do not reach it.
     */
    public NotificationHelper(ArrayList arrayList) {
        this.kind = (byte) 13;
        this.primary = Collections.unmodifiableList(new ArrayList(arrayList));
        this.secondary = new long[(arrayList.size() * 2)];
        for (int i = 0; i < arrayList.size(); i++) {
            CueEntry entry = (CueEntry) arrayList.get(i);
            long[] times = (long[]) this.secondary;
            int i2 = i * 2;
            times[i2] = entry.startTime;
            times[i2 + 1] = entry.endTime;
        }
        long[] times = (long[]) this.secondary;
        // The copy must come before sorting: getCuesAt pairs secondary with cue indexes, and
        // sorting it in place would break that pairing.
        this.tertiary = Arrays.copyOf(times, times.length);
        Arrays.sort((long[]) this.tertiary);
    }

    /**
     * Secondary and tertiary begin as the same placeholder holder; toString starts from that
     * holder's next link, so the placeholder's own value is never printed.
     */
    public NotificationHelper(String str) {
        this.kind = (byte) 15;
        this.secondary = new ConfigHolder((byte) 10, false);
        this.tertiary = this.secondary;
        this.primary = str;
    }

    /**
     * A ConcurrentHashMap allows getByKey reads from several threads without outside locking; the
     * class object sits in tertiary and secondary stays null.
     */
    public NotificationHelper(Class cls) {
        this.kind = (byte) 10;
        this.primary = new ConcurrentHashMap();
        this.tertiary = cls;
    }

    /**
     * Loads pending topic operations saved under topic_operation_queue as one comma-separated
     * string. The value is split only when it contains a comma, so a single entry without one adds
     * nothing; splitting with limit -1 keeps trailing empty pieces, which the loop skips, so
     * "a,b," gives the deque a then b. Clearing and filling happen while holding the deque's
     * monitor.
     */
    public static NotificationHelper createTopicQueue(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        NotificationHelper notificationHelper = new NotificationHelper(sharedPreferences, scheduledThreadPoolExecutor);
        synchronized (((ArrayDeque) notificationHelper.secondary)) {
            ((ArrayDeque) notificationHelper.secondary).clear();
            String string = ((SharedPreferences) notificationHelper.primary).getString("topic_operation_queue", "");
            if (!TextUtils.isEmpty(string) && string.contains(",")) {
                String[] split = string.split(",", -1);
                if (split.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String str : split) {
                    if (!TextUtils.isEmpty(str)) {
                        ((ArrayDeque) notificationHelper.secondary).add(str);
                    }
                }
            }
        }
        return notificationHelper;
    }

    /**
     * Writes three products into the target: its primary becomes the point's primary times t, its
     * secondary the point's secondary times the point's tertiary, and its tertiary the point's
     * tertiary times t.
     */
    public static void combine(CompletedPoint completedPoint, NotificationHelper notificationHelper) {
        NotificationHelper point = (NotificationHelper) completedPoint.point;
        FieldMath.multiply((long[]) notificationHelper.primary, (long[]) point.primary, (long[]) completedPoint.t);
        FieldMath.multiply((long[]) notificationHelper.secondary, (long[]) point.secondary, (long[]) point.tertiary);
        FieldMath.multiply((long[]) notificationHelper.tertiary, (long[]) point.tertiary, (long[]) completedPoint.t);
    }

    /**
     * The synchronized modifier and the inner block both lock the class object, so the null check
     * and the one-time setup run as one step; a second caller waits, then receives the same
     * instance. Setup uses the application context, builds and initializes the runtime before
     * creating the instance, then wires up the preference listener and, when the flag is on, the
     * consent key registry.
     */
    public static synchronized NotificationHelper getInstance(Context context) {
        NotificationHelper notificationHelper;
        synchronized (NotificationHelper.class) {
            if (instance != null) {
                notificationHelper = instance;
            } else {
                Context applicationContext = context.getApplicationContext();
                AdFlags.initialize(applicationContext);
                AdServices services = AdServices.INSTANCE;
                AdRuntime runtime = services.runtimes.create();
                runtime.initialize(applicationContext);
                instance = new NotificationHelper(applicationContext, runtime, services.consentConfig);
                ConsentPreferenceListener listener = (ConsentPreferenceListener) ((CachedProvider) instance.primary).get();
                SharedPreferences sharedPreferences = listener.preferences;
                sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
                // Registering a listener only reports later changes, so it is called here by hand
                // to load the cookie consent value already stored, then one of the two IAB keys
                // chosen by a flag.
                listener.onSharedPreferenceChanged(sharedPreferences, "gad_has_consent_for_cookies");
                if (((Boolean) FlagStore.INSTANCE.values.get(AdFlags.useTcString)).booleanValue()) {
                    listener.onSharedPreferenceChanged(sharedPreferences, "IABTCF_TCString");
                } else {
                    listener.onSharedPreferenceChanged(sharedPreferences, "IABTCF_PurposeConsents");
                }
                ConsentKeyRegistry registry = (ConsentKeyRegistry) ((CachedProvider) instance.tertiary).get();
                // When the consent keys flag is on, each key of the map parsed from the flag
                // string is registered, and a listener built with that same map is added while
                // holding the registry's monitor.
                if (((Boolean) FlagStore.INSTANCE.values.get(AdFlags.consentKeysEnabled)).booleanValue()) {
                    HashMap map = ConfigParser.parseMap((String) FlagStore.INSTANCE.values.get(AdFlags.consentKeys));
                    for (String str : (Set<String>) map.keySet()) {
                        registry.register(str);
                    }
                    ConsentKeyListener keyListener = new ConsentKeyListener(registry, map);
                    synchronized (registry) {
                        registry.listeners.add(keyListener);
                    }
                }
                notificationHelper = instance;
            }
        }
        return notificationHelper;
    }

    /**
     * Reports a WebView load result to the callback. With the native video errors flag off, every
     * error is ignored: the overlay is attached when both it and the WebView exist, and success is
     * reported. With the flag on, z decides: false fails the load with code 1 and a message built
     * from i, str and str2, and true is treated like success.
     */
    @Override
    public void onWebViewError(String str, final int i, final String str2, final boolean z) {
        final NativeVideoController controller = (NativeVideoController) this.primary;
        final VideoAdView adView = (VideoAdView) this.secondary;
        final LoadCallback callback = (LoadCallback) this.tertiary;
        AdState adState = controller.adState;
        if (!((Boolean) FlagStore.INSTANCE.values.get(AdFlags.nativeVideoErrors)).booleanValue()) {
            Overlay overlay = adState.overlay;
            if (!(overlay == null || adView.getWebView() == null)) {
                adView.getWebView().attachOverlay(overlay);
            }
            callback.onSuccess();
            return;
        }
        if (!z) {
            // The capacity is only a size hint; for i = -2 the message reads "Native Video WebView
            // failed to load. Error code: -2, Description: " followed by str, then ", Failing URL:
            // " and str2.
            StringBuilder sb = new StringBuilder(String.valueOf(i).length() + 64 + String.valueOf(str).length() + 15 + String.valueOf(str2).length());
            sb.append("Native Video WebView failed to load. Error code: ");
            sb.append(i);
            sb.append(", Description: ");
            sb.append(str);
            String message = ErrorReporter.appendAndBuild(sb, ", Failing URL: ", str2);
            callback.onFailure(new AdLoadError(1, message));
            return;
        }
        Overlay overlay = adState.overlay;
        if (overlay != null && adView.getWebView() != null) {
            adView.getWebView().attachOverlay(overlay);
        }
        callback.onSuccess();
    }

    /**
     * For the cue index this counts two times per cue, so two cues give 4.
     */
    @Override
    public int size() {
        return ((long[]) this.tertiary).length;
    }

    /**
     * Checks the connection's status first, then, only when a listener is present, sends the
     * string and a fixed option set to the service in transaction 12; the result is set to null in
     * both cases, whether or not anything was sent.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        RemoteConnection connection = (RemoteConnection) this.primary;
        ConnectionListener listener = (ConnectionListener) this.secondary;
        String str = (String) this.tertiary;
        ServiceClient client = (ServiceClient) obj;
        ResultSource resultSource = (ResultSource) obj2;
        Checks.checkState("Not active connection", connection.status != 1);
        if (listener != null) {
            Context context = client.context;
            ConnectionOptions options = new ConnectionOptions(-1, -1, 0, true);
            ServiceProxy proxy = (ServiceProxy) client.getService();
            OptionsParcel parcelable = OptionsParcel.of(options);
            Parcel data = proxy.obtainData();
            data.writeString(str);
            ParcelUtil.writeParcelable(data, parcelable);
            proxy.transact(data, 12);
        }
        resultSource.setResult(null);
    }

    /**
     * Returns the cues active at time j, where a cue is active when start <= j < end, so a cue
     * ending at 5 is not returned for j = 5. Cues with their own line value are added as they are;
     * cues whose line equals -Float.MAX_VALUE are held back, sorted by
     * CueComparators.DEFAULT_ORDER, and appended after them.
     */
    @Override
    public ArrayList getCuesAt(long j) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        int i = 0;
        for (int i2 = 0; i2 < ((List) this.primary).size(); i2++) {
            long[] times = (long[]) this.secondary;
            int i3 = i2 * 2;
            if (times[i3] <= j && j < times[i3 + 1]) {
                CueEntry entry = (CueEntry) ((List) this.primary).get(i2);
                CueItem cue = entry.cue;
                if (cue.line == -3.4028235E38f) {
                    arrayList2.add(entry);
                } else {
                    arrayList.add(cue);
                }
            }
        }
        Collections.sort(arrayList2, CueComparators.DEFAULT_ORDER);
        while (i < arrayList2.size()) {
            CueItem sortedCue = ((CueEntry) arrayList2.get(i)).cue;
            CharSequence charSequence = sortedCue.text;
            Bitmap bitmap = sortedCue.bitmap;
            Layout.Alignment alignment = sortedCue.alignment;
            Layout.Alignment alignment2 = sortedCue.secondaryAlignment;
            int lineAnchor = sortedCue.lineAnchor;
            float position = sortedCue.position;
            // Each held-back cue is rebuilt with line -1 - i, so after sorting the first gets -1,
            // the second -2 and so on; its other properties are copied unchanged.
            arrayList.add(new CueItem(charSequence, alignment, alignment2, bitmap, -1 - i, 1, lineAnchor, position, sortedCue.positionAnchor, sortedCue.textSizeType, sortedCue.textSize, sortedCue.size, sortedCue.bitmapHeight, sortedCue.windowColor, sortedCue.shear, sortedCue.verticalType));
            i++;
        }
        return arrayList;
    }

    /**
     * These getters read an instance whose primary is a content Uri, secondary its ClipDescription
     * and tertiary a thumbnail Uri; getTag returns null in every case.
     */
    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.secondary;
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public Uri getThumbnailUri() {
        return (Uri) this.tertiary;
    }

    @Override
    public Uri getUri() {
        return (Uri) this.primary;
    }

    /**
     * Returns the configuration stored by the kind-18 constructor.
     */
    @Override
    public AdConfiguration getSource() {
        return (AdConfiguration) this.secondary;
    }

    @Override
    public void release() {
    }

    /**
     * Needs at least 9 bytes, four for each of two ints and one for the type byte; shorter
     * payloads are ignored. Only a payload whose three leading values match the fixed start code,
     * identifier and type goes to the queue with time j, and by then the reader has moved past
     * those 9 bytes.
     */
    public void onEventData(long j, ByteReader byteReader) {
        if (byteReader.bytesLeft() >= 9) {
            int startCode = byteReader.readInt();
            int identifier = byteReader.readInt();
            int typeCode = byteReader.readUnsignedByte();
            if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
                ((SeiQueue) this.tertiary).add(j, byteReader);
            }
        }
    }

    /**
     * Creates one track per caption descriptor and stores it in the sink array at the same index,
     * advancing the id generator before each. The MIME type must be application/cea-608 or
     * application/cea-708, otherwise the argument check fails and the remaining sinks stay unset.
     * Each format uses video/mp2t as its container and copies flags, language, channel and
     * initialization data from the descriptor before being written to the track.
     */
    public void createCaptionTracks(TrackOutputFactory outputFactory, IdGenerator idGenerator) {
        Sink[] sinkArr = (Sink[]) this.secondary;
        for (int i = 0; i < sinkArr.length; i++) {
            idGenerator.advanceId();
            idGenerator.requireGeneratedId();
            Sink track = outputFactory.track(idGenerator.currentId, 3);
            EventContext eventContext = (EventContext) ((List) this.primary).get(i);
            String str = eventContext.mimeType;
            boolean z = true;
            if (!"application/cea-608".equals(str) && !"application/cea-708".equals(str)) {
                z = false;
            }
            ArgumentChecks.checkArgument(z, "Invalid closed caption MIME type provided: %s", str);
            FormatBuilder formatBuilder = new FormatBuilder();
            idGenerator.requireGeneratedId();
            formatBuilder.id = idGenerator.formattedId;
            formatBuilder.containerMimeType = MimeNormalizer.normalize("video/mp2t");
            formatBuilder.sampleMimeType = MimeNormalizer.normalize(str);
            formatBuilder.flags = eventContext.flags;
            formatBuilder.language = eventContext.language;
            formatBuilder.channel = eventContext.channel;
            formatBuilder.initData = eventContext.initData;
            LogUtil.writeFormat(formatBuilder, track);
            sinkArr[i] = track;
        }
    }

    /**
     * Plain arrays compare by identity, so the bytes are wrapped in ByteSequence and the lookup
     * uses the wrapper's equality; a missing key gives the shared empty list instead of null.
     */
    public List getByKey(byte[] bArr) {
        List list = (List) ((ConcurrentHashMap) this.primary).get(new ByteSequence(bArr));
        return list != null ? list : Collections.EMPTY_LIST;
    }

    /**
     * Returns true without showing anything when gcm.n.noui is set, and false when the device is
     * not locked and this process is in the foreground. Otherwise it starts the optional image
     * download, builds the notification, waits for the image and posts the notification; a failed
     * download still posts it, just without the picture.
     */
    public boolean showNotification() {
        if (((NotificationParams) this.tertiary).getBoolean("gcm.n.noui")) {
            return true;
        }
        Context context = (FirebaseMessagingService) this.secondary;
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = null;
        // On the lock screen the foreground check is skipped, so the notification is shown even
        // when the app is in front.
        if (!((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            int myPid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcesses != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ActivityManager.RunningAppProcessInfo next = it.next();
                    if (next.pid == myPid) {
                        runningAppProcessInfo = next;
                        break;
                    }
                }
                // Importance 100 means the app is in the foreground
                if (runningAppProcessInfo != null && runningAppProcessInfo.importance == 100) {
                    return false;
                }
            }
        }
        String imageUrl = ((NotificationParams) this.tertiary).getString("gcm.n.image");
        ImageDownload download = null;
        // An empty or missing URL and a malformed one both leave download null, which skips every
        // image step below.
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                download = new ImageDownload(new URL(imageUrl));
            } catch (MalformedURLException unused) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: ".concat(String.valueOf(imageUrl)));
            }
        }
        if (download != null) {
            ExecutorService executorService = (ExecutorService) this.primary;
            ResultSource resultSource = new ResultSource();
            // The download runs on the executor while the notification is built, and the wait
            // below uses the task from the result source.
            download.future = executorService.submit(new DownloadTask(download, resultSource, (byte) 2));
            download.task = resultSource.task;
        }
        RemoteEventSink display = NotificationFactory.create((FirebaseMessagingService) this.secondary, (NotificationParams) this.tertiary);
        if (download != null) {
            try {
                ResultTask task = download.task;
                Checks.checkNotNull(task);
                // Waits at most five seconds; a null bitmap gives a picture style with no picture.
                Bitmap bitmap = (Bitmap) TaskWaiter.await(task, 5L, TimeUnit.SECONDS);
                ((NotificationBuilder) display.builder).setLargeIcon(bitmap);
                IconCompat iconCompat = null;
                PictureStyle pictureStyle = new PictureStyle();
                if (bitmap != null) {
                    iconCompat = new IconCompat(1);
                    iconCompat.b = bitmap;
                }
                pictureStyle.picture = iconCompat;
                pictureStyle.largeIcon = null;
                pictureStyle.showWhenCollapsed = true;
                ((NotificationBuilder) display.builder).setStyle(pictureStyle);
            } catch (ExecutionException e) {
                Log.w("FirebaseMessaging", "Failed to download image: " + e.getCause());
            } catch (InterruptedException unused2) {
                Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it");
                // Re-setting the interrupt flag after catching InterruptedException keeps the
                // interruption visible to callers further up.
                download.close();
                Thread.currentThread().interrupt();
            } catch (TimeoutException unused3) {
                Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it");
                download.close();
            }
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Showing notification");
        }
        ((NotificationManager) ((FirebaseMessagingService) this.secondary).getSystemService("notification")).notify((String) display.tag, 0, ((NotificationBuilder) display.builder).build());
        return true;
    }

    /**
     * Sets immersive mode, then picks the show call by adapter version: when the response's
     * version is below the flag's minimum, for example 2 against 3, show is called without a
     * context; otherwise the context is wrapped and passed. Any throwable from the show call is
     * wrapped in AdapterException, caught below, logged and rethrown as ShowException carrying the
     * original cause.
     */
    @Override
    public void showInterstitial(boolean z, Context context, ShowListener listener) throws ShowException {
        try {
            InterstitialAdapter adapter = (InterstitialAdapter) ((AdapterHolder) this.primary).adapter;
            adapter.setImmersiveMode(z);
            int version = ((AdapterInfo) ((AdResponse) this.tertiary).info).version;
            int minVersion = ((Integer) FlagStore.INSTANCE.values.get(AdFlags.interstitialContextMinVersion)).intValue();
            MediationAdapter delegate = adapter.delegate;
            try {
                if (version < minVersion) {
                    delegate.show();
                    return;
                }
                delegate.showWithContext(new RemoteObject(context));
            } catch (Throwable t) {
                throw new AdapterException(t);
            }
        } catch (AdapterException e) {
            int i = AdLog.level;
            AdLog.logError("Cannot show interstitial.");
            throw new ShowException(e.getCause());
        }
    }

    /**
     * Records a pair three ways: key to value, value to key, and key to i. Repeating a key
     * overwrites its value and index, but the reverse entry for the old value stays.
     */
    public void putPair(int i, String str, String str2) {
        ((HashMap) this.primary).put(str, str2);
        ((HashMap) this.secondary).put(str2, str);
        ((HashMap) this.tertiary).put(str, Integer.valueOf(i));
    }

    /**
     * Turns the stored point (x, y, z) into 32 bytes: it inverts z, scales x and y by that
     * inverse, encodes y, and puts the low bit of x's first encoded byte into bit 7 of the last
     * byte. The chain first builds z^2, z^9 and z^11, then z^(2^5-1), z^(2^10-1) and z^(2^20-1) by
     * repeated squaring and multiplying.
     */
    public byte[] computePublicKey() {
        long[] y = new long[10];
        long[] zInverse = new long[10];
        long[] x = new long[10];
        long[] z2 = new long[10];
        long[] z9 = new long[10];
        long[] z11 = new long[10];
        long[] z2to5 = new long[10];
        long[] z2to10 = new long[10];
        long[] z2to20 = new long[10];
        long[] z2to50 = new long[10];
        long[] z2to100 = new long[10];
        long[] t0 = new long[10];
        long[] t1 = new long[10];
        long[] z = (long[]) this.tertiary;
        // Inverts z by raising it to p - 2
        FieldMath.square(z2, z);
        FieldMath.square(t1, z2);
        FieldMath.square(t0, t1);
        FieldMath.multiply(z9, t0, z);
        FieldMath.multiply(z11, z9, z2);
        FieldMath.square(t0, z11);
        FieldMath.multiply(z2to5, t0, z9);
        FieldMath.square(t0, z2to5);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.multiply(z2to10, t0, z2to5);
        FieldMath.square(t0, z2to10);
        FieldMath.square(t1, t0);
        for (int i = 2; i < 10; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(z2to20, t1, z2to10);
        FieldMath.square(t0, z2to20);
        FieldMath.square(t1, t0);
        for (int i2 = 2; i2 < 20; i2 += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        // Twenty squarings of z^(2^20-1) times itself give z^(2^40-1); ten more squarings and
        // z2to10 then give z^(2^50-1), and the same pattern yields z^(2^100-1).
        FieldMath.multiply(t0, t1, z2to20);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        for (int i3 = 2; i3 < 10; i3 += 2) {
            FieldMath.square(t1, t0);
            FieldMath.square(t0, t1);
        }
        FieldMath.multiply(z2to50, t0, z2to10);
        FieldMath.square(t0, z2to50);
        FieldMath.square(t1, t0);
        for (int i4 = 2; i4 < 50; i4 += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(z2to100, t1, z2to50);
        FieldMath.square(t1, z2to100);
        FieldMath.square(t0, t1);
        for (int i5 = 2; i5 < 100; i5 += 2) {
            FieldMath.square(t1, t0);
            FieldMath.square(t0, t1);
        }
        // Here t1 reaches z^(2^200-1); fifty squarings with z2to50 make z^(2^250-1), and five
        // squarings with z11 end at z^(2^255-21), the exponent p - 2.
        FieldMath.multiply(t1, t0, z2to100);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        for (int i6 = 2; i6 < 50; i6 += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(t0, t1, z2to50);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.multiply(zInverse, t1, z11);
        // x is needed only for its low bit; y is the value actually encoded.
        FieldMath.multiply(x, (long[]) this.primary, zInverse);
        long[] ySource = (long[]) this.secondary;
        FieldMath.multiply(y, ySource, zInverse);
        byte[] bytes = FieldMath.toBytes(y);
        // The sign of x goes into the top bit
        bytes[31] = (byte) (bytes[31] ^ ((FieldMath.toBytes(x)[0] & 1) << 7));
        return bytes;
    }

    /**
     * For kind 15, prints the name and the holder values as name{a, b}; all other kinds use
     * Object's form. An array value is wrapped and passed to Arrays.deepToString, then the outer
     * brackets are cut, so int[]{1, 2} prints as [1, 2] and nested arrays print in full; a null
     * value prints as null.
     */
    @Override
    public String toString() {
        if (this.kind != 15) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append((String) this.primary);
        sb.append('{');
        String separator = "";
        for (Object holder = ((ConfigHolder) this.secondary).next; holder != null; holder = ((ConfigHolder) holder).next) {
            Object value = ((ConfigHolder) holder).value;
            sb.append(separator);
            if (value == null || !value.getClass().isArray()) {
                sb.append(value);
            } else {
                Object[] wrapped = {value};
                String arrays = Arrays.deepToString(wrapped);
                sb.append((CharSequence) arrays, 1, arrays.length() - 1);
            }
            separator = ", ";
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * The index must lie in [0, length) of the sorted times, or an argument check fails; for cues
     * 0 to 5 and 3 to 8, index 1 gives 3.
     */
    @Override
    public long getValueAt(int i) {
        boolean z = true;
        Requirements.checkArgument(i >= 0);
        if (i >= ((long[]) this.tertiary).length) {
            z = false;
        }
        Requirements.checkArgument(z);
        return ((long[]) this.tertiary)[i];
    }
}
