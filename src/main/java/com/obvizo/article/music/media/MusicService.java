package com.obvizo.article.music.media;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.media3.session.MediaLibraryService;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import tech.talvodor.core.CueSet;
import tech.talvodor.core.SourceFactory;
import tech.talvodor.core.CompatHelper;
import tech.talvodor.core.DeviceIdListener;
import tech.talvodor.core.BindingListener;
import tech.talvodor.core.LoopHandler;
import tech.talvodor.core.ControllerDescriptor;
import tech.talvodor.core.PlayerEngine;
import tech.talvodor.core.BitmapFetcher;
import tech.talvodor.core.AppDataSourceFactory;
import tech.talvodor.core.CachedLoader;
import tech.talvodor.core.SinkTask;
import tech.talvodor.core.SizedLoader;
import tech.talvodor.core.DebugFlags;
import tech.talvodor.core.PlayerBuilder;
import tech.talvodor.core.IndexedFunction;
import tech.talvodor.core.StringUtils;
import tech.talvodor.core.OneShotLatch;
import tech.talvodor.core.LibraryRegistry;
import tech.talvodor.core.LogTags2;
import tech.talvodor.core.AudioSettings;
import tech.talvodor.core.ListenerEvent;
import tech.talvodor.core.InternalPlayback;
import tech.talvodor.core.MediaSourceProvider;
import tech.talvodor.core.SessionBuilder;
import tech.talvodor.core.EventSink;
import tech.talvodor.core.LibrarySession;
import tech.talvodor.core.DatabaseConfiguration;
import tech.talvodor.core.Preconditions;
import tech.talvodor.core.LoaderOptions;
import tech.talvodor.core.BodyResolver;
import tech.talvodor.core.ContextLazy;
import tech.talvodor.core.PlayerBinding;
import tech.talvodor.core.DeviceIdRegistration;
import tech.talvodor.core.Article;
import tech.talvodor.core.Article2;
import tech.talvodor.core.ExtractorSet;
import tech.talvodor.core.ValueSupplier;
import tech.talvodor.core.PlaybackTask;
import tech.talvodor.core.ListenerEntry;
import tech.talvodor.core.BroadcastHelper;
import tech.talvodor.core.BandwidthTracker;
import tech.talvodor.core.PlaybackSnapshot;
import tech.talvodor.core.LibraryCallback;
import tech.talvodor.core.SizeHints;
import tech.talvodor.core.MusicPlaybackListener;
import tech.talvodor.core.BitmapDefaults;

/**
 * Background service handling music playback through a media library session.
 */
public class MusicService extends MediaLibraryService {

    public static Article2 currentArticle;
    @Nullable
    public static Long pendingSeekMs;
    @Nullable
    public static Long savedSeekMs;
    public static long lastUpdateTime;
    /**
     * Playback rates in ascending order, where 1F is normal speed.
     */
    public static final Float[] playbackSpeeds = new Float[]{0.75F, 1F, 1.25F, 1.5F, 1.75F, 2F};
    public static final Integer[] progressThresholds = new Integer[]{25, 50, 75};
    public static String currentMediaId = "";
    public static int currentIndex = -1;

    /** Player instance (set in onCreate, released in onDestroy). */
    @Nullable
    public PlayerEngine exoPlayer;
    /** Library session (set in onCreate, released in onDestroy). */
    @Nullable
    public LibrarySession mediaSession;
    public Article article;
    public String currentUrl;
    public long lastPositionUpdate;
    public int pendingIndex = -1;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final PlaybackTask playerListener = new PlaybackTask(this, (byte) 0);
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final PlaybackTask sessionListener = new PlaybackTask(this, (byte) 1);
    public final ContextLazy lazySessionHolder;

    public MusicService() {
        IndexedFunction initializer = new IndexedFunction(this, (byte) 22);
        lazySessionHolder = new ContextLazy(initializer);
    }

    /**
     * Returns null until onCreate has built the session, and again after onDestroy.
     */
    @Nullable
    @Override
    public final LibrarySession g(ControllerDescriptor controllerInfo) {
        return mediaSession;
    }

    @Override
    public final LibrarySession h(ControllerDescriptor controller) {
        return mediaSession;
    }

    /**
     * The player must be assigned before the session is built, because the session builder reads
     * exoPlayer.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        AppDataSourceFactory dataSourceFactory = new AppDataSourceFactory(this);
        ExtractorSet extractors = new ExtractorSet();
        MediaSourceProvider dataSourceProvider = new MediaSourceProvider(dataSourceFactory, extractors);
        // The first read of the lazy holder happens here. The result replaces the provider's data
        // source factory.
        SourceFactory provider = (SourceFactory) lazySessionHolder.getValue();
        dataSourceProvider.dataSourceFactory = provider;
        BroadcastHelper loader = dataSourceProvider.loader;
        // A new factory invalidates the cached suppliers and factories
        if (provider != (SourceFactory) loader.dataSourceFactory) {
            loader.dataSourceFactory = provider;
            ((HashMap) loader.suppliers).clear();
            ((HashMap) loader.factories).clear();
        }

        PlayerBuilder builder = new PlayerBuilder(this);
        // Every setter first checks that the builder is not yet built. Setting built makes the
        // builder single-use.
        Preconditions.checkState(!builder.built);
        builder.mediaSourceFactory = new ValueSupplier(dataSourceProvider, (byte) 2);
        Preconditions.checkState(!builder.built);
        builder.built = true;
        PlayerEngine player = new PlayerEngine(builder);
        player.setAudioAttributes(new AudioSettings(2, 0, 1, 1, 0, false, true), true);
        player.verifyThread();
        // Noisy-audio handling is enabled only on a player that has not been released.
        if (!player.released) {
            player.noisyManager.setEnabled(true);
        }
        MusicPlaybackListener listener = new MusicPlaybackListener(this);
        player.listeners.add(listener);
        exoPlayer = player;

        // This is null when the package has no launch activity. requireNonNull below then fails,
        // so the service needs a launchable activity.
        Intent activityIntent = getPackageManager() != null
            ? getPackageManager().getLaunchIntentForPackage(getPackageName()) : null;
        PendingIntent pendingIntent = activityIntent != null
            ? PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE) : null;

        PlayerEngine sessionPlayer = this.exoPlayer;
        if (sessionPlayer == null) {
            StringUtils.throwUninitialized("exoPlayer");
            // If throwUninitialized returns, throw null still ends this path, so the code below
            // never sees a null player.
            throw null;
        }
        LibraryCallback callback = new LibraryCallback(this);
        SessionBuilder sessionBuilder = new SessionBuilder(this, sessionPlayer, callback);
        // Because a loader is set here, the null branch below is never taken. The loader is always
        // wrapped in DatabaseConfiguration, not replaced by BitmapFetcher.
        sessionBuilder.bitmapLoader = new CompatHelper((byte) 9);
        Objects.requireNonNull(pendingIntent);
        int sdk = Build.VERSION.SDK_INT;
        // From API 31 the session activity must be an activity PendingIntent. FLAG_IMMUTABLE above
        // is also required from that level.
        if (sdk >= 31) {
            Preconditions.checkArgument(pendingIntent.isActivity());
        }
        sessionBuilder.sessionActivity = pendingIntent;
        Preconditions.checkState(!sessionBuilder.built);
        sessionBuilder.built = true;

        int maxSize = (Integer) BitmapDefaults.maxBitmapSize.get();
        Context context = sessionBuilder.context;
        // Below API 27 bitmaps are at least 320dp
        if (sdk < 27) {
            // At density 3.0, 320dp is 960 px. The larger of that and the shared default is used.
            maxSize = Math.max(maxSize,
                    (int) TypedValue.applyDimension(1, 320.0F, context.getResources().getDisplayMetrics()));
        }
        BodyResolver currentLoader = sessionBuilder.bitmapLoader;
        BodyResolver bitmapLoader;
        if (currentLoader == null) {
            LoaderOptions options = new LoaderOptions(context);
            options.maxSize = maxSize;
            options.enabled = true;
            bitmapLoader = new BitmapFetcher(options);
            sessionBuilder.bitmapLoader = bitmapLoader;
        } else {
            bitmapLoader = sessionBuilder.bitmapLoader = new DatabaseConfiguration(currentLoader, maxSize, (byte) 11);
        }
        if (sdk == 29) {
            // Size hints are derived once from the display size and shared
            AtomicReference sizeHintsRef = SessionBuilder.sizeHints;
            SizeHints hints = (SizeHints) sizeHintsRef.get();
            // Computed only on first use in the process, so a later display change does not
            // refresh it. Concurrent first calls may both compute, and the last set wins.
            if (hints == null) {
                Display display = context.getSystemService(WindowManager.class).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                Point realSize = new Point();
                display.getRealSize(realSize);
                int realHeight = realSize.y;
                int realWidth = realSize.x;
                // For real size 1080x2340 and usable size 1080x2210, the rotated size is
                // 2340-(1080-1080)=2340 by 1080-(2340-2210)=950.
                int rotatedWidth = realHeight - (realWidth - size.x);
                int rotatedHeight = realWidth - (realHeight - size.y);
                Point rotated = new Point(rotatedWidth, rotatedHeight);
                // Each limit is a sixth of the longer side in one orientation. From the numbers
                // above that gives 2210/6=368 and 2340/6=390, using integer division.
                int max = Math.max(size.x / 6, size.y / 6);
                int maxRotated = Math.max(rotated.x / 6, rotated.y / 6);
                int[] limits = {max, maxRotated};
                hints = new SizeHints(limits);
                sizeHintsRef.set(hints);
            }
            bitmapLoader = sessionBuilder.bitmapLoader = new SizedLoader(bitmapLoader, hints, (byte) 6);
        }
        // The cache wraps the whole chain, so it sits outermost.
        sessionBuilder.bitmapLoader = new CachedLoader(bitmapLoader);

        mediaSession = new LibrarySession(context, sessionBuilder.id, sessionBuilder.player,
                sessionBuilder.sessionActivity, sessionBuilder.layoutButtons, sessionBuilder.preferredButtons,
                sessionBuilder.itemButtons, sessionBuilder.callback, sessionBuilder.tokenExtras,
                sessionBuilder.sessionExtras, sessionBuilder.bitmapLoader, sessionBuilder.playIfSuppressed,
                sessionBuilder.periodicUpdates, sessionBuilder.errorMode);
    }

    /**
     * Releases the session first, then tears down the player step by step, and calls super last.
     */
    @Override
    public final void onDestroy() {
        LibrarySession session = this.mediaSession;
        if (session != null) {
            try {
                synchronized (LibrarySession.lock) {
                    // The session is removed from the shared map under the class-wide lock that
                    // guards it.
                    LibrarySession.sessions.remove(session.impl.id);
                }
                session.impl.release();
            } catch (Exception e) {
                // Silently ignore any errors during release
            }
            // Cleared even when release threw, so the getters return null from here on.
            mediaSession = null;
        }
        PlayerEngine player = this.exoPlayer;
        if (player == null) {
            // Reaching onDestroy without a player fails here, after the session has already been
            // released.
            StringUtils.throwUninitialized("exoPlayer");
            throw null;
        }
        StringBuilder builder = new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(player)))
                .append(" [AndroidXMedia3/1.10.1] [").append(LogTags2.deviceInfo).append("] [");
        String modules;
        synchronized (LibraryRegistry.class) {
            modules = LibraryRegistry.registeredModules;
        }
        DebugFlags.logInfo("ExoPlayerImpl", builder.append(modules).append("]").toString());
        player.verifyThread();
        player.noisyManager.setEnabled(false);
        player.wakeLockManager.setStayAwake(false);
        player.wifiLockManager.setStayAwake(false);
        DeviceIdRegistration registration = player.deviceIdRegistration;
        // Device-id change listeners exist only from API 34. A collected context leaves nothing to
        // unregister.
        if (registration != null && Build.VERSION.SDK_INT >= 34) {
            Context context = (Context) ((WeakReference) registration.contextRef).get();
            if (context != null) {
                context.unregisterDeviceIdChangeListener((DeviceIdListener) registration.listener);
            }
        }
        PlayerBinding binding = player.binding;
        ((LoopHandler) binding.handler).handler.removeCallbacksAndMessages(null);
        ((PlayerEngine) binding.player).removeListener((BindingListener) binding.listener);

        // Ask the playback thread to release and wait up to 500 ms for it
        InternalPlayback internal = player.internalPlayback;
        boolean releasedInTime;
        // A dead looper thread or an earlier release counts as released in time, and then no
        // message is posted.
        if (!internal.released && internal.looper.getThread().isAlive()) {
            internal.released = true;
            OneShotLatch latch = new OneShotLatch(0);
            internal.handler.obtainMessage(7, latch).sendToTarget();
            // This is false when 500 ms pass without the playback thread opening the latch.
            releasedInTime = latch.block(500L);
        } else {
            releasedInTime = true;
        }
        if (!releasedInTime) {
            // The timeout can reach listeners only here, just before listeners.release() drops
            // them.
            player.listeners.sendEvent(10, new ListenerEvent((byte) 4));
        }
        player.listeners.release();
        player.appHandler.handler.removeCallbacksAndMessages(null);

        BandwidthTracker tracker = player.bandwidthTracker;
        EventSink sink = player.eventSink;
        CopyOnWriteArrayList trackerListeners = tracker.dispatcher.listeners;
        // CopyOnWriteArrayList iterates a snapshot, so removing entries inside the loop is
        // allowed.
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) trackerListeners) {
            if (entry.listener == sink) {
                entry.released = true;
                trackerListeners.remove(entry);
            }
        }

        PlaybackSnapshot snapshot = player.playbackSnapshot;
        // An offload-sleeping snapshot first gets an estimated position, so the idle state keeps a
        // current position.
        if (snapshot.offloadSleeping) {
            snapshot = snapshot.withEstimatedPosition();
            player.playbackSnapshot = snapshot;
        }
        // Each derived snapshot is written back before the next is built from it. The buffered
        // fields end equal to the position and to zero.
        PlaybackSnapshot idle = PlayerEngine.maskState(snapshot, 1);
        player.playbackSnapshot = idle;
        PlaybackSnapshot loading = idle.withLoadingPeriod(idle.periodId);
        player.playbackSnapshot = loading;
        loading.bufferedPositionUs = loading.positionUs;
        player.playbackSnapshot.totalBufferedUs = 0L;

        EventSink releasedSink = player.eventSink;
        LoopHandler sinkHandler = releasedSink.handler;
        // The sink's release is posted to its own handler and does not run on this thread.
        sinkHandler.post(new SinkTask(releasedSink, (byte) 16));
        player.removeSurfaceCallbacks();
        Surface surface = player.ownedSurface;
        if (surface != null) {
            surface.release();
            player.ownedSurface = null;
        }
        player.currentCues = CueSet.EMPTY;
        player.released = true;
        // The base service is torn down only after the session and player are gone.
        super.onDestroy();
    }
}
