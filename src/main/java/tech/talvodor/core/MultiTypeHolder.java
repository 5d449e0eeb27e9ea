/*
 * Packs many unrelated roles into one class: each constructor sets kind to a code and fills
 * primary, secondary and tertiary with that role's objects, and each method casts those slots back
 * to the types its role expects. A method only works on an instance built by the matching
 * constructor; on another kind it fails at a cast or reads the wrong objects. Roles include a
 * startup component initializer reached through getInstance, a token request builder, a cache of
 * DRM managers, caption and SEI track writers, a trimmed line reader, a cached info fetcher and
 * builders for EAX and ECDSA keys. onLoaded is the only method that branches on kind.
 */
package tech.talvodor.core;

import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Trace;

import com.auth0.android.request.internal.GsonAdapter$Companion$forMap$1;
import com.obvizo.jandroid.R;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.spec.ECPoint;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Holds up to three values whose meaning depends on {@link #kind}.
 */
public final class MultiTypeHolder implements TraceProvider, SettingsProvider, InstanceProvider, BufferFactory, ResultCallback6, LoadCallback, ExtraSource {
    /**
     * Monitor held while getInstance creates cachedInstance, so at most one instance is built even
     * when threads race.
     */
    public static final Object instanceLock = new Object();
    /**
     * Volatile so that the first, unlocked read in getInstance sees a fully constructed instance
     * once another thread has published it.
     */
    public static volatile MultiTypeHolder cachedInstance;
    public static MultiTypeHolder secondaryInstance;
    /**
     * Role code fixed at construction; onLoaded treats 14 specially and sends every other value
     * down its default branch.
     */
    public final byte kind;
    /**
     * The three slots; what each holds and its type depend on the constructor used, so the same
     * slot carries different types in different roles.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Token client role (kind 0): keeps the config in primary for requestPasswordToken, wraps the
     * config's NetworkClient in a FactoryHolder with a Gson map adapter as its error adapter, and
     * keeps the shared Gson in tertiary.
     */
    public MultiTypeHolder(ConfigBundle config) {
        this.kind = (byte) 0;
        this.primary = config;
        NetworkClient engine = (NetworkClient) config.client;
        Gson gsonInstance = com.auth0.android.request.internal.a.a;
        // Throws NullPointerException if the shared Gson is null, before any adapter is built.
        gsonInstance.getClass();
        TypeAdapter mapAdapter = gsonInstance.getAdapter(new GsonAdapter$Companion$forMap$1());
        ConfigHolder2 configHolder = new ConfigHolder2(mapAdapter, (byte) 13);
        TaggedHolder taggedHolder = new TaggedHolder(configHolder, (byte) 6);
        FactoryHolder factory = new FactoryHolder(engine, taggedHolder);
        this.secondary = factory;
        tertiary = gsonInstance;
        // The client info value goes into the factory's header map under Auth0-Client, so requests
        // created by that factory carry it.
        String clientId = (String) ((ClientInfo) config.info).value;
        ((LinkedHashMap) factory.headers).put("Auth0-Client", clientId);
    }

    /**
     * Startup initializer role (kind 1): tertiary is the application context rather than the
     * caller's, secondary collects discovered component classes, and primary maps each class to
     * the object it created.
     */
    public MultiTypeHolder(Context context) {
        this.kind = (byte) 1;
        tertiary = context.getApplicationContext();
        this.secondary = new HashSet();
        this.primary = new HashMap();
    }

    /**
     * Kind 6; the parameter names are crossed with the slots, so the ViewHost lands in tertiary
     * and the ViewState in primary.
     */
    public MultiTypeHolder(ViewHost primary, ViewBinder secondary, ViewState tertiary) {
        this.kind = (byte) 6;
        this.tertiary = primary;
        this.secondary = secondary;
        this.primary = tertiary;
    }

    /**
     * Kind 3; the byte only separates this overload from the kind 0 constructor and is otherwise
     * ignored.
     */
    public MultiTypeHolder(ConfigBundle config, byte b) {
        this.kind = (byte) 3;
        this.primary = config;
        this.secondary = Guards.adaptInfo((InfoSource) config.info);
        this.tertiary = Guards.adaptClient((ClientSource) config.client);
    }

    /**
     * Cached fetch role (kind 17) used by fetchCached and createCall; the TaskExecutor in
     * secondary is later cast to Executor, and tertiary gets a fresh StateHolder.
     */
    public MultiTypeHolder(CacheContext cacheContext, TaskExecutor taskExecutor) {
        this.kind = (byte) 17;
        this.primary = cacheContext;
        this.secondary = taskExecutor;
        this.tertiary = new StateHolder((byte) 11);
    }

    /**
     * Engine load role (kind 14) read by onLoaded; the slots are crossed with the names, so
     * primary holds the JsEngine, secondary the EventBuilder and tertiary the EngineManager.
     */
    public MultiTypeHolder(EngineManager secondary, JsEngine tertiary, EventBuilder primary) {
        this.kind = (byte) 14;
        this.primary = tertiary;
        this.secondary = primary;
        this.tertiary = secondary;
    }

    /**
     * Line reader role (kind 7): secondary queues lines to hand out first, primary is the reader,
     * and tertiary starts null and later holds the current line for hasNextLine and nextToken.
     */
    public MultiTypeHolder(ArrayDeque secondary, BufferedReader tertiary) {
        this.kind = (byte) 7;
        this.secondary = secondary;
        this.primary = tertiary;
    }

    /**
     * Single-track sample role (kind 9): primary is the output format, with container MIME
     * video/mp2t and the given sample MIME; initTrackOutput and updateTiming then use it.
     */
    public MultiTypeHolder(String mimeType) {
        this.kind = (byte) 9;
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.containerMime = MimeUtil.normalizeMime("video/mp2t");
        formatBuilder.sampleMime = MimeUtil.normalizeMime(mimeType);
        this.primary = new EventContext(formatBuilder);
    }

    /**
     * Generic form where the caller picks kind; onLoaded's default branch expects a TaskHolder,
     * TaskListener and TaskOptions here, in that order.
     */
    public MultiTypeHolder(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    /**
     * Kind 20: only a weak reference to the context is kept so it can be collected, and the
     * DeviceIdListener, which receives this holder, is registered to run on a handler built from
     * the watcher's factory.
     */
    public MultiTypeHolder(DeviceWatcher obj, Context context) {
        this.kind = (byte) 20;
        this.tertiary = obj;
        this.primary = new WeakReference(context);
        DeviceIdListener listener = new DeviceIdListener(this);
        this.secondary = listener;
        ScheduleHandler handler = obj.handlerFactory.createHandler(obj.handlerKey, null);
        context.registerDeviceIdChangeListener(new HandlerExecutor(handler, (byte) 4), listener);
    }

    /**
     * Kind 2: primary gets a copy of the options, secondary maps a fresh random UUID string to
     * each one, and tertiary keeps the router name; an option listed twice gets two separate ids.
     */
    public MultiTypeHolder(RouteController controller, String parentMediaRouter, ArrayList publishOptions) {
        this.kind = (byte) 2;
        ArrayList options = new ArrayList();
        this.primary = options;
        this.secondary = new HashMap();
        this.tertiary = parentMediaRouter;
        options.addAll(publishOptions);
        int count = publishOptions.size();
        for (int i = 0; i < count; i++) {
            PublishOption publishOption = (PublishOption) publishOptions.get(i);
            String randomId = UUID.randomUUID().toString();
            Map idToOption = (Map) this.secondary;
            idToOption.put(randomId, publishOption);
        }
    }

    /**
     * Kind 16; the TaskHolder argument is not stored.
     */
    public MultiTypeHolder(Context context, SessionStore store, SessionTracker tracker, TaskHolder holder) {
        this.kind = (byte) 16;
        this.secondary = context;
        this.tertiary = store;
        this.primary = tracker;
    }

    public MultiTypeHolder(JwtToken jwt, JwtDecoder decoder, JwtVerifier verifier) {
        this.kind = (byte) 15;
        this.secondary = jwt;
        this.tertiary = decoder;
        this.primary = verifier;
    }

    /**
     * Caption role (kind 13): primary lists the caption formats, secondary is an output array of
     * the same length that initCaptionTracks fills, and tertiary is the SeiConsumer that
     * handleSeiMessage feeds.
     */
    public MultiTypeHolder(List list) {
        this.kind = (byte) 13;
        this.primary = list;
        this.secondary = new CaptionOutput[list.size()];
        SeiConsumer consumer = new SeiConsumer(new PayloadHolder(this, (byte) 2));
        this.tertiary = consumer;
        consumer.configure(3);
    }

    /**
     * Only kind 5 gets an object in primary; getRequestOptions synchronizes on primary, which
     * would throw on a null slot.
     */
    public MultiTypeHolder(byte kind) {
        this.kind = kind;
        if (kind != 5) {
            return;
        }
        this.primary = new Object();
    }

    /**
     * The boolean only selects this overload; all three slots end up null whatever kind is.
     */
    public MultiTypeHolder(byte kind, boolean dummy) {
        this.kind = kind;
        this.primary = null;
        this.secondary = null;
        this.tertiary = null;
    }

    /**
     * Kind 11: tertiary starts as a new LocationState, with the context in primary and the
     * LocationManager in secondary.
     */
    public MultiTypeHolder(Context context, LocationManager locationManager) {
        this.kind = (byte) 11;
        this.tertiary = new LocationState();
        this.primary = context;
        this.secondary = locationManager;
    }

    /**
     * Builds a DrmManager from settings: the license URI becomes a string, or null when absent,
     * each request header is copied into the callback, every track type must be 1 or 2, and the
     * track type and key set id arrays are copied so later edits to settings do not reach the
     * manager. For example track types [2, 1] pass, while [3] fails checkArgument.
     */
    public static DrmManager buildRequest(DrmSettings settings) {
        HttpSourceFactory sourceFactory = new HttpSourceFactory();
        Uri url = settings.licenseUri;
        RequestHolder callback = new RequestHolder(url == null ? null : url.toString(), settings.forceDefaultUri, sourceFactory);
        HeaderMap requestHeaders = settings.requestHeaders;
        EntryView entries = requestHeaders.entries;
        // The entry view is built on first use and stored back on the header map, so later calls
        // reuse it.
        if (entries == null) {
            entries = requestHeaders.createEntries();
            requestHeaders.entries = entries;
        }
        Iterator iterator = entries.entryIterator();
        while (iterator.hasNext()) {
            Map.Entry requestHeader = (Map.Entry) iterator.next();
            String key = (String) requestHeader.getKey();
            String value = (String) requestHeader.getValue();
            // A null header key or value throws NullPointerException here, before anything is
            // stored.
            key.getClass();
            value.getClass();
            HashMap hashMap = (HashMap) callback.headers;
            // Writes to the callback's header map are made while holding that map's monitor.
            synchronized (hashMap) {
                ((HashMap) callback.headers).put(key, value);
            }
        }
        Map<String, Object> emptyMap = new HashMap<>();
        int defaultCount = DrmConstants.DEFAULT_COUNT;
        MultiTypeHolder2 drmProvider = new MultiTypeHolder2((byte) 19);
        UUID scheme = settings.scheme;
        // The scheme must be set; a null UUID throws here.
        scheme.getClass();
        boolean multiSession = settings.multiSession;
        boolean playClearContent = settings.playClearContent;
        int[] is = Checks.toIntArray(settings.trackTypes);
        for (int trackType : is) {
            boolean n = (trackType == 2 || trackType == 1) ? true : false;
            Preconditions.checkArgument(n);
        }
        int[] strategyClone = (int[]) is.clone();
        DrmManager exoMediaDrm = new DrmManager(scheme, callback, emptyMap, multiSession, strategyClone, playClearContent, drmProvider);
        byte[] keySetId = settings.keySetId;
        byte[] keySetIdClone = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
        // Requires that the new manager has no sessions yet when its key set id is assigned.
        Preconditions.checkState(exoMediaDrm.sessions.isEmpty());
        exoMediaDrm.keySetId = keySetIdClone;
        return exoMediaDrm;
    }

    /**
     * Double-checked lazy singleton: only the context of the first successful call is used, and
     * later contexts are ignored.
     */
    public static MultiTypeHolder getInstance(Context context) {
        MultiTypeHolder result = cachedInstance;
        if (result == null) {
            synchronized (instanceLock) {
                result = cachedInstance;
                if (result == null) {
                    MultiTypeHolder v = new MultiTypeHolder(context);
                    cachedInstance = v;
                    result = v;
                }
            }
        }
        return result;
    }

    /**
     * Builds one BufferChunk per index below taskModel.count, passing chunkSizes[i], so chunkSizes
     * needs at least count entries. The array starts with 4 slots and grows via expandedCapacity;
     * with count 5 the fifth chunk gives i3 = 5, the capacity rises above 4, the array is copied,
     * and the chunk goes to index 4. A count of 0 returns an empty list.
     */
    @Override
    public final ListValues createBuffer(int bufferSize, TaskModel taskModel, int[] chunkSizes) {
        ListCursor listCursor = MapValues.EMPTY_CURSOR;
        ArgChecks.checkNonNegative(4, "initialCapacity");
        Object[] list = new Object[4];
        int i = 0;
        int i2 = 0;
        while (i < taskModel.count) {
            // The strings and source come from this holder's slots, so every chunk shares the same
            // primary, secondary and tertiary.
            String str = (String) this.tertiary;
            String str2 = (String) this.secondary;
            ChunkSource source = (ChunkSource) this.primary;
            BufferChunk chunk = new BufferChunk(bufferSize, taskModel, i, source, chunkSizes[i], str2, str);
            int length = list.length;
            int i3 = i2 + 1;
            int capacity = CapacityMath.expandedCapacity(length, i3);
            if (capacity > length) {
                list = Arrays.copyOf(list, capacity);
            }
            list[i2] = chunk;
            i++;
            i2 = i3;
        }
        return MapValues.fromArray(i2, list);
    }

    /**
     * Each call asks all three providers again and returns a new FactoryHolder; none of the
     * results is cached here.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((InstanceProvider) this.primary).get();
        SettingsStore settingsStore = (SettingsStore) ((InstanceProvider) this.secondary).get();
        EventClock eventClock = (EventClock) ((LazyProvider) this.tertiary).get();
        return new FactoryHolder(context, settingsStore, eventClock, (byte) 7);
    }

    /**
     * Both arguments are ignored; the fetch runs with a null NativeApiHolder.
     */
    @Override
    public final PendingResult createCall(ConfigHolder tz, CallOptions callback) {
        return fetchCached(null);
    }

    /**
     * Scans the bundle for keys whose string value equals the startup marker resource, loads each
     * key as a class, keeps those that extend StartupComponent, then resolves every class in the
     * set with one fresh in-progress set. A null bundle does nothing, and a missing class becomes
     * a StartupFailure.
     */
    public final void discoverComponents(Bundle bundle) {
        HashSet set = (HashSet) this.secondary;
        String string = ((Context) tertiary).getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                for (String key : bundle.keySet()) {
                    String str = bundle.getString(key, null);
                    if (string.equals(str)) {
                        Class componentClass = Class.forName(key);
                        if (StartupComponent.class.isAssignableFrom(componentClass)) {
                            set.add(componentClass);
                        }
                    }
                }
                // The set in secondary keeps classes from earlier calls, so they are resolved
                // again; resolveComponent returns those from its map without creating them twice.
                for (Class cls2 : (HashSet<Class>) set) {
                    resolveComponent(cls2, hashSet);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupFailure(exception);
            }
        }
    }

    @Override
    public final SettingsView getSettings() {
        return (SettingsImpl) this.secondary;
    }

    /**
     * Writes the whole remaining buffer as one sample. Its time is lastUnadjustedUs plus offsetUs,
     * or firstSampleUs() when lastUnadjustedUs is the sentinel -9223372036854775807, so 1000 plus
     * an offset of 500 gives 1500. Nothing is written while either value is the sentinel.
     * initTrackOutput must have run first, or the tracker and sink slots are still null.
     */
    @Override
    public final void updateTiming(ParsableBytes pair) {
        ((TimestampTracker) this.secondary).getClass();
        String logTag = LogTags2.TAG;
        TimestampTracker tracker = (TimestampTracker) this.secondary;
        long i;
        synchronized (tracker) {
            long positionUs = tracker.lastUnadjustedUs;
            // Read under the tracker's monitor so the position and offset come from the same
            // state.
            i = positionUs != -9223372036854775807L ? positionUs + tracker.offsetUs : tracker.firstSampleUs();
        }
        TimestampTracker trackMetadata = (TimestampTracker) this.secondary;
        long offsetUs;
        synchronized (trackMetadata) {
            offsetUs = trackMetadata.offsetUs;
        }

        if (i != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            EventContext captionEvent = (EventContext) this.primary;
            // The format is rebuilt and sent again only when the offset has changed, and before
            // the data, so the sink sees the new offset with this sample.
            if (offsetUs != captionEvent.offsetUs) {
                FormatBuilder newCaptionEvent = captionEvent.buildUpon();
                newCaptionEvent.offsetUs = offsetUs;
                captionEvent = new EventContext(newCaptionEvent);
                this.primary = captionEvent;
                ((SampleSink) this.tertiary).format(captionEvent);
            }
            int size = pair.bytesLeft();
            ((SampleSink) this.tertiary).sampleData(size, pair);
            ((SampleSink) this.tertiary).sampleMetadata(i, 1, size, 0, null);
        }
    }

    /**
     * Stores the tracker used by updateTiming, opens a track of type 5 with a generated id, and
     * sends the initial format from primary before any sample data.
     */
    @Override
    public final void initTrackOutput(TimestampTracker tracker, TrackOutputFactory outputFactory, IdGenerator idGenerator) {
        this.secondary = tracker;
        idGenerator.prepareTrack();
        idGenerator.validateTrack();
        SampleSink output = outputFactory.track(idGenerator.trackId, 5);
        this.tertiary = output;
        output.format((EventContext) this.primary);
    }

    @Override
    public final EventsView getEvents() {
        return (EventsImpl) this.tertiary;
    }

    /**
     * Returns UNSUPPORTED when the entry has no DRM settings; otherwise it keeps one manager per
     * distinct settings value. It rebuilds only when the settings are not equal to the last ones,
     * so two entries with equal settings share one manager. The lock on primary keeps the settings
     * check and the manager swap together across threads.
     */
    public SessionManager getRequestOptions(MediaEntry eventData) {
        eventData.properties.getClass();
        DrmSettings drmConfig = eventData.properties.drmSettings;
        if (drmConfig == null) {
            return SessionManager.UNSUPPORTED;
        }
        DrmManager manager;
        synchronized (this.primary) {
            if (!drmConfig.equals((DrmSettings) this.secondary)) {
                this.secondary = drmConfig;
                this.tertiary = buildRequest(drmConfig);
            }
            manager = (DrmManager) this.tertiary;
            manager.getClass();
        }
        return manager;
    }

    public final void handleSeiMessage(long timeUs, SeiBuffer buffer) {
        // Nine bytes cover the two ints and the byte read below. They are consumed even when they
        // do not match, so the consumer only ever gets the bytes after them.
        if (buffer.bytesLeft() >= 9) {
            int i = buffer.readInt();
            int j = buffer.readInt();
            int j2 = buffer.readUnsignedByte();
            // Only the exact triple 434, 1195456820 and 3 is passed on; any other message is
            // dropped.
            if (i == 434) {
                if (j == 1195456820) {
                    if (j2 == 3) {
                        ((SeiConsumer) this.tertiary).consume(timeUs, buffer);
                    }
                }
            }
        }
    }

    /**
     * Keeps the current line in tertiary: if one is already held it returns true without reading.
     * Otherwise it takes the next queued line as is, or reads from the reader, trimming each line
     * and skipping blank ones. At end of input it returns false with tertiary null, so for input
     * of a blank line then " abc " it holds "abc".
     */
    public boolean hasNextLine() throws IOException {
        ArrayDeque pending = (ArrayDeque) this.secondary;
        String pendingLine = ((String) this.tertiary);
        if (pendingLine == null) {
            if (!pending.isEmpty()) {
                String obj = (String) pending.poll();
                obj.getClass();
                this.tertiary = obj;
                return true;
            }
            do {
                pendingLine = ((BufferedReader) this.primary).readLine();
                this.tertiary = pendingLine;
                if (pendingLine == null) {
                    return false;
                }
                pendingLine = pendingLine.trim();
                this.tertiary = pendingLine;
            } while (pendingLine.isEmpty());
        }
        return true;
    }

    /**
     * Resolves cached info and then runs the follow-up step. A task that already holds info is
     * used at once. With the native cache flag off, fallback info is stored on the task and used.
     * Otherwise the native API is asked for a cache key within its timeout, the result is turned
     * into info by InfoFunction 1, and a NativeApiError is handled by InfoFunction 0. Every stage
     * runs on the executor in secondary.
     */
    public final ChainedFuture fetchCached(NativeApiHolder nativeAd) {
        CacheContext cacheContext = (CacheContext) this.primary;
        Executor executor = (Executor) this.secondary;
        CachedInfoTask task = new CachedInfoTask(cacheContext, nativeAd, executor);
        CachedInfo cachedInfo = (CachedInfo) task.cachedInfo;
        PendingResult map;
        if (cachedInfo == null) {
            PendingResult loaded;
            if (!(Boolean) CacheFlags.NATIVE_CACHE.get()) {
                CachedInfo cachedInfo2 = new CachedInfo(null, task.buildFallback());
                task.cachedInfo = cachedInfo2;
                loaded = ConfigFlag.immediate(cachedInfo2);
            } else {
                NativeApi api = nativeAd.api();
                CacheRequest cacheRequest = (CacheRequest) cacheContext.request;
                TimeoutConfig timeoutScheduler = api.timeouts;
                ApiTask apiTask = api.channel.call(ApiMethod.GET_CACHE_KEY, timeoutScheduler.timeoutMs()).continueWith(new ArgFunction(api, cacheRequest, (byte) 4)).toTask();
                ApiCallback apiCallback = new ApiCallback(api, (byte) 12);
                TaskExecutor apiExecutor = api.executor;
                // The completion relay runs the ApiCallback on the API's own executor once the
                // call finishes, alongside the transformation chain built below.
                apiTask.addListener(new CompletionRelay(apiTask, apiCallback, (byte) 0), apiExecutor);
                loaded = ConfigFlag.catching(ConfigFlag.transform(ChainedFuture.from(apiTask), new InfoFunction(task, (byte) 1), executor), NativeApiError.class, new InfoFunction(task, (byte) 0), executor);
            }
            map = ConfigFlag.transform(loaded, ResultFunction.UNWRAP, executor);
        } else {
            map = ConfigFlag.immediate(cachedInfo);
        }
        // The follow-up ArgFunction gets this holder and the native holder, and any Exception from
        // the whole chain is passed to ResultFunction 18 instead of reaching the caller.
        PendingResult updateUiFunction = ConfigFlag.transformAsync(ChainedFuture.from(map), new ArgFunction(this, nativeAd, (byte) 14), executor);
        return ConfigFlag.catching(updateUiFunction, Exception.class, new ResultFunction((byte) 18), executor);
    }

    /**
     * For each caption format, opens a track of type 3 with a new id, requires a CEA-608 or
     * CEA-708 sample MIME type (otherwise checkArgument fails with the type in its message), then
     * sends a format copying the selection flags, language, accessibility channel and
     * initialization data under container MIME video/mp2t, and stores the output at the same
     * index.
     */
    public void initCaptionTracks(CaptionOutputFactory extractorOutput, IdGenerator idGenerator) {
        for (int i = 0; i < ((CaptionOutput[]) this.secondary).length; i += 1) {
            idGenerator.generateNewId();
            idGenerator.checkInitialized();
            CaptionOutput captionTrackOutput = extractorOutput.track(idGenerator.trackId, 3);
            ValueSource format = (ValueSource) ((List) this.primary).get(i);
            String sampleMimeType = format.sampleMimeType;
            boolean isCea = "application/cea-608".equals(sampleMimeType) || "application/cea-708".equals(sampleMimeType);
            Guards.checkArgument(isCea, "Invalid closed caption MIME type provided: %s", sampleMimeType);
            Object obj = new CaptionFormatBuilder();
            idGenerator.checkInitialized();
            ((CaptionFormatBuilder) obj).id = idGenerator.formatId;
            ((CaptionFormatBuilder) obj).setContainerMimeType("video/mp2t");
            ((CaptionFormatBuilder) obj).setSampleMimeType(sampleMimeType);
            ((CaptionFormatBuilder) obj).selectionFlags = format.selectionFlags;
            ((CaptionFormatBuilder) obj).language = format.language;
            ((CaptionFormatBuilder) obj).accessibilityChannel = format.accessibilityChannel;
            ((CaptionFormatBuilder) obj).initializationData = format.initializationData;
            ValueSource inband = new ValueSource((CaptionFormatBuilder) obj);
            captionTrackOutput.format(inband);
            ((CaptionOutput[]) this.secondary)[i] = captionTrackOutput;
        }
    }

    @Override
    public final Object getExtra() {
        return null;
    }

    /**
     * Hands out the current line and clears tertiary so the next call moves on; at end of input it
     * calls Utf8Errors.fail, and the null return is reached only if that call returns.
     */
    public final String nextToken() throws IOException {
        if (hasNextLine()) {
            String obj = ((String) this.tertiary);
            this.tertiary = null;
            return obj;
        }
        Utf8Errors.fail();
        return null;
    }

    /**
     * Builds a POST to the configured domain with path segments oauth and token, sending client_id
     * first, then scope, username, password, grant_type and a fixed realm in insertion order. Null
     * email or password throws NullPointerException, and entries with null values are dropped. The
     * returned holder wraps the request, client id and domain, and the parameters are attached
     * after it is built.
     */
    public RequestHolder requestPasswordToken(String email, String password) {
        ConfigBundle config = (ConfigBundle) this.primary;
        email.getClass();
        password.getClass();
        Map m = new LinkedHashMap();
        Map transaction = new LinkedHashMap(m);
        String m2 = SharedUtils.trimmedOrNull("openid profile email");
        // When the scope constant trims to nothing, the scope key is removed instead of being sent
        // empty.
        if (m2 == null) {
            transaction.remove("scope");
        } else {
            transaction.put("scope", m2);
        }
        transaction.put("username", email);
        transaction.put("password", password);
        transaction.put("grant_type", "http://auth0.com/oauth/grant-type/password-realm");
        transaction.put("realm", "Firebase");
        Map extraParameters = MapHelpers.toMap(transaction);
        UrlValue baseUrl = (UrlValue) config.domain;
        String clientId = (String) config.clientId;
        String baseUrlText = String.valueOf(baseUrl);
        UrlBuilder builder = new UrlBuilder();
        builder.parse(null, baseUrlText);
        UrlBuilder urlBuilder = builder.build().newBuilder();
        urlBuilder.addSegment("oauth");
        urlBuilder.addSegment("token");
        UrlValue tokenUrl = urlBuilder.build();
        LinkedHashMap m3 = new LinkedHashMap();
        Map parameters = new LinkedHashMap(m3);
        clientId.getClass();
        parameters.put("client_id", clientId);
        LinkedHashMap m4 = new LinkedHashMap();
        for (Map.Entry param : (Set<Map.Entry>) extraParameters.entrySet()) {
            String value = (String) param.getValue();
            if (value != null) {
                m4.put(param.getKey(), param.getValue());
            }
        }
        ArrayList previousValues = new ArrayList(m4.size());
        for (Map.Entry param2 : (Set<Map.Entry>) m4.entrySet()) {
            Object key = param2.getKey();
            Object value = param2.getValue();
            value.getClass();
            previousValues.add((String) parameters.put(key, value));
        }
        Map requestParameters = MapHelpers.toMap(parameters);
        Gson gson = (Gson) this.tertiary;
        ConfigHolder2 tz = new ConfigHolder2(gson);
        Object shared = RequestHolder.EMPTY;
        FactoryHolder factory = (FactoryHolder) this.secondary;
        String str = tokenUrl.text;
        RequestMethod method = RequestMethod.POST;
        TaggedHolder taggedHolder = (TaggedHolder) factory.errorAdapter;
        AuthRequest httpRequest = factory.createRequest(method, str, tz, taggedHolder);
        UrlValue baseUrl2 = (UrlValue) config.domain;
        String baseUrlText2 = String.valueOf(baseUrl2);
        RequestHolder result = new RequestHolder(httpRequest, clientId, baseUrlText2);
        httpRequest.addParameters(requestParameters);
        return result;
    }

    /**
     * Kind 14 installs a freshly loaded JS engine; every other kind dispatches the task runner
     * given as the argument.
     */
    @Override
    public final void onLoaded(Object pair) {
        int trackId = this.kind;
        switch (trackId) {
            case 14:
                EngineHandle sdkLogicGenerator = (EngineHandle) pair;
                AdLog.log("loadNewJavascriptEngine (success): Trying to acquire lock");
                EngineManager adWebViewContainer = (EngineManager) this.tertiary;
                // Under the manager's lock it resets the load attempt count and swaps in the new
                // engine, so concurrent loads cannot interleave the swap.
                synchronized (adWebViewContainer.lock) {
                    AdLog.log("loadNewJavascriptEngine (success): Lock acquired");
                    adWebViewContainer.loadAttempts = 0;
                    JsEngine previous = adWebViewContainer.currentEngine;
                    // The identity check stops the new engine from being marked destroyable when
                    // it is already the current one.
                    if (previous != null && (JsEngine) this.primary != previous) {
                        AdLog.log("New JS engine is loaded, marking previous one as destroyable.");
                        adWebViewContainer.currentEngine.markDestroyable();
                    }
                    adWebViewContainer.currentEngine = (JsEngine) this.primary;
                    // Reporting happens only while the flag is on and a reporter exists; the
                    // builder is enabled before its result is taken.
                    if ((Boolean) EngineFlags.REPORT_LOADS.get()) {
                        EngineReporter adWebViewRegistrator = adWebViewContainer.reporter;
                        if (adWebViewRegistrator != null) {
                            EventBuilder sdkBridgeBindings = (EventBuilder) this.secondary;
                            sdkBridgeBindings.setEnabled(true);
                            adWebViewRegistrator.report(sdkBridgeBindings.getResult());
                        }
                    }
                }
                AdLog.log("loadNewJavascriptEngine (success): Lock released");
                break;
            default:
                TaskRecord taskIfReady = (TaskRecord) ((TaskHolder) this.primary).record;
                ((TaskRunner) pair).dispatch(0, taskIfReady, (TaskListener) this.secondary, (TaskOptions) this.tertiary);
                break;
        }
    }

    /**
     * Depth-first, memoized creation: dependents holds the classes being created, each dependency
     * is created before the component's own create call, and results are kept in primary. With A
     * needing B and B needing A, resolving A adds A, recurses into B, and fails on A. That cycle
     * error escapes unwrapped at the top level but is wrapped in StartupFailure when thrown from a
     * recursive call.
     */
    public final Object resolveComponent(Class componentClass, HashSet dependents) {
        HashMap components = (HashMap) this.primary;
        boolean isTraceEnabled = TraceUtil.isEnabled();
        Object result;
        try {
            if (isTraceEnabled) {
                String simpleName = componentClass.getSimpleName();
                String sectionName = TraceUtil.sectionName(simpleName);
                Trace.beginSection(sectionName);
            }
            if (dependents.contains(componentClass)) {
                String name = componentClass.getName();
                String message = "Cannot initialize " + name + ". Cycle detected.";
                IllegalStateException exception = new IllegalStateException(message);
                throw exception;
            }
            if (!components.containsKey(componentClass)) {
                dependents.add(componentClass);
                try {
                    // Each component needs a no-argument constructor; any failure here or in
                    // create becomes a StartupFailure.
                    StartupComponent component = (StartupComponent) componentClass.getDeclaredConstructor().newInstance();
                    List dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!components.containsKey(dependency)) {
                                resolveComponent(dependency, dependents);
                            }
                        }
                    }
                    result = component.create((Context) tertiary);
                    dependents.remove(componentClass);
                    components.put(componentClass, result);
                } catch (Throwable exception) {
                    throw new StartupFailure(exception);
                }
            } else {
                result = components.get(componentClass);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }

    /**
     * Checks that parameters and key material are set, that the key length equals keySize (16
     * against 32 bytes gives a size mismatch), and that an id is present exactly when the
     * parameters require one. The output prefix follows the variant: empty for NO_PREFIX, legacy
     * for CRUNCHY, tink for TINK. Each null return is reached only if the preceding fail call
     * returns.
     */
    public EaxKey buildEaxKey() {
        EaxParameters params = (EaxParameters) this.primary;
        if (params != null) {
            PayloadHolder keyMaterial = (PayloadHolder) this.secondary;
            if (keyMaterial != null) {
                if (params.keySize == ((ByteSeq) keyMaterial.payload).data.length) {
                    if (params.hasIdRequirement() && (Integer) this.tertiary == null) {
                        KeyErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((EaxParameters) this.primary).hasIdRequirement() && (Integer) this.tertiary != null) {
                        KeyErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    EaxVariant variant = ((EaxParameters) this.primary).variant;
                    ByteSeq prefix;
                    if (variant == EaxVariant.NO_PREFIX) {
                        prefix = OutputPrefix.EMPTY;
                    } else if (variant == EaxVariant.CRUNCHY) {
                        prefix = OutputPrefix.legacy((Integer) this.tertiary);
                    } else {
                        if (variant != EaxVariant.TINK) {
                            Failures.raise("Unknown AesEaxParameters.Variant: ".concat(String.valueOf(variant)));
                            return null;
                        }
                        prefix = OutputPrefix.tink((Integer) this.tertiary);
                    }
                    return new EaxKey((EaxParameters) this.primary, (PayloadHolder) this.secondary, prefix, (Integer) this.tertiary);
                }
                KeyErrors.fail("Key size mismatch");
                return null;
            }
        }
        KeyErrors.fail("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * Requires parameters and a public point on the parameters' curve, and an id present exactly
     * when the parameters need one; NO_PREFIX gives an empty prefix, LEGACY and CRUNCHY a legacy
     * prefix, TINK a tink prefix, and any other variant is raised as unknown.
     */
    public EcdsaKey buildEcdsaKey() {
        EcdsaParams params = (EcdsaParams) this.primary;
        if (params != null) {
            ECPoint point = (ECPoint) this.secondary;
            if (point != null) {
                EcPoints.checkOnCurve(point, params.curveType.spec.getCurve());
                if (((EcdsaParams) this.primary).hasIdRequirement() && (Integer) this.tertiary == null) {
                    KeyErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                    return null;
                }
                if (!((EcdsaParams) this.primary).hasIdRequirement() && (Integer) this.tertiary != null) {
                    KeyErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                    return null;
                }
                EcdsaVariant variant = ((EcdsaParams) this.primary).variant;
                ByteSeq prefix;
                if (variant == EcdsaVariant.NO_PREFIX) {
                    prefix = OutputPrefix.EMPTY;
                } else if (variant != EcdsaVariant.LEGACY && variant != EcdsaVariant.CRUNCHY) {
                    if (variant != EcdsaVariant.TINK) {
                        Failures.raise("Unknown EcdsaParameters.Variant: ".concat(variant.label));
                        return null;
                    }
                    prefix = OutputPrefix.tink((Integer) this.tertiary);
                } else {
                    prefix = OutputPrefix.legacy((Integer) this.tertiary);
                }
                return new EcdsaKey((EcdsaParams) this.primary, (ECPoint) this.secondary, prefix, (Integer) this.tertiary);
            }
            KeyErrors.fail("Cannot build without public point");
            return null;
        }
        KeyErrors.fail("Cannot build without parameters");
        return null;
    }
}
