/*
 * Produces a future holding a topics signal for an ad request. A chain of gates is checked first:
 * the enabled flag, stored consent, client state, SDK and OS versions, and an optional package
 * allow-list. Any failing gate returns an already-completed TopicsResult(1, -1, ""). Otherwise
 * topicsManager.getTopics(false) runs under a timeout, and any failure is replaced by a
 * TopicsFallback result. The chain is bounded again by the same timeout on the shared scheduler.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TopicsSignalProvider implements SignalProvider {

    public final TopicsStore topicsStore;
    public final Context context;
    public final ListeningExecutor listeningExecutor;
    public final ScheduledExecutorService scheduler;
    public final TopicsManagerClient topicsManager;
    public final RequestInfo requestInfo;
    public final SdkInfo sdkInfo;

    public TopicsSignalProvider(
            TopicsStore topicsStore,
            Context context,
            ListeningExecutor listeningExecutor,
            ScheduledExecutorService scheduler,
            TopicsManagerClient topicsManager,
            RequestInfo requestInfo,
            SdkInfo sdkInfo
    ) {
        this.topicsStore = topicsStore;
        this.context = context;
        this.listeningExecutor = listeningExecutor;
        this.scheduler = scheduler;
        this.topicsManager = topicsManager;
        this.requestInfo = requestInfo;
        this.sdkInfo = sdkInfo;
    }

    @Override
    public int getType() {
        return 56;
    }

    @Override
    public ListenableFuture fetchTopics() {
        // Check if Topics API is enabled.
        Setting setting2 = TopicsSettings.TOPICS_ENABLED;
        SettingsHolder instance = SettingsHolder.INSTANCE;
        // Each flag value is unboxed, so a missing setting throws NullPointerException instead of
        // failing the gate.
        if (!((Boolean) instance.flags.get(setting2))) {
            // The placeholder result is already complete, so callers receive it without any
            // asynchronous work.
            return Futures.immediateFuture(new TopicsResult(
                    (byte) 1,
                    -1,
                    ""
            ));
        }
        // Check if personalization consent is stored, not expired and allowed.
        TopicsStore store = topicsStore;
        // Loaded before the lock is taken. The three preference reads and the blocked flag are
        // then read together under store.lock.
        store.ensureLoaded();
        boolean personalizationAllowed;
        synchronized (store.lock) {
            SharedPreferences preferences = store.preferences;
            // Example: a missing expiry reads as 0, and 0 >= now is false, so consent counts as
            // absent. A missing allowed flag reads as false.
            personalizationAllowed = preferences != null
                    && preferences.getLong("topics_consent_expiry_time_ms", 0L) >= System.currentTimeMillis()
                    && preferences.getBoolean("is_topics_ad_personalization_allowed", false)
                    && !store.personalizationBlocked;
        }
        if (!personalizationAllowed) {
            return Futures.immediateFuture(new TopicsResult(
                    (byte) 1,
                    -1,
                    ""
            ));
        }
        // Skip when the client state check is on and the request mode is 2.
        if (!((Boolean) instance.flags.get(TopicsSettings.CHECK_CLIENT_STATE))
                || requestInfo.request.mode != 2) {
            // Check if local SDK version is satisfied.
            if (sdkInfo.version >= ((Integer) instance.flags.get(TopicsSettings.MIN_SDK_VERSION)).intValue()) {
                // Check if local device OS version is satisfied.
                if (Build.VERSION.SDK_INT >=
                        ((Integer) instance.flags.get(TopicsSettings.MIN_OS_VERSION)).intValue()) {
                    // If the package filter is on, check if the local app is allowed.
                    if ((Boolean) instance.flags.get(TopicsSettings.PACKAGE_FILTER_ENABLED)) {
                        String packageFilter = (String) instance.flags.get(
                                TopicsSettings.PACKAGE_FILTER_LIST
                        );
                        // The filter is a comma-separated list matched exactly against the package
                        // name. Example: "com.a,com.b" admits com.b, but " com.b" with a space
                        // does not, because split does not trim. An empty or null filter blocks
                        // every app.
                        if (TextUtils.isEmpty(packageFilter)
                                || !Arrays.asList(packageFilter.split(",")).contains(
                                context.getPackageName()
                        )) {
                            return Futures.immediateFuture(
                                    new TopicsResult(
                                            (byte) 1,
                                            -1,
                                            ""
                                    )
                            );
                        }
                    }

                    ListenableFuture initTopics;
                    try {
                        // Both calls sit inside try, so a synchronous throw becomes a failed
                        // future instead of escaping fetchTopics.
                        ListenableFuture show = topicsManager.getTopics(false);
                        initTopics = Futures.withTimeout(
                                show,
                                ((Integer) instance.flags.get(TopicsSettings.TIMEOUT_MS)).intValue(),
                                TimeUnit.MILLISECONDS,
                                scheduler
                        );
                    } catch (Exception e) {
                        initTopics = Futures.immediateFailure(e);
                    }

                    ListeningExecutor anInline = listeningExecutor;
                    // The identity function runs on listeningExecutor, so the wrapped value passes
                    // through unchanged but completes on that executor.
                    ListenableFuture transformed = Futures.transform(
                            ValueWrapper2.wrap(initTopics),
                            Functions.IDENTITY,
                            anInline
                    );
                    // Any Throwable, including the TimeoutException from the first bound, is
                    // replaced by the value that TopicsFallback produces from this provider and
                    // the code 9.
                    ListenableFuture catching = Futures.catching(
                            transformed,
                            Throwable.class,
                            new TopicsFallback(
                                    this,
                                    (byte) 9
                            ),
                            anInline
                    );
                    // The flag is read again, so a changed setting can make the two bounds differ.
                    // Example: with 500 ms, getTopics must finish within 500 ms of the first
                    // bound, and the whole chain, fallback included, within 500 ms of this bound.
                    ListenableFuture result = Futures.withTimeout(catching,
                            ((Integer) SettingsHolder.INSTANCE.flags.get(
                                    TopicsSettings.TIMEOUT_MS
                            )).intValue(),
                            TimeUnit.MILLISECONDS,
                            scheduler
                    );
                    return result;
                }
            }
        }
        // Reached when the client state check is on and the request mode is 2, or when the SDK or
        // OS version is below its minimum.
        return Futures.immediateFuture(
                new TopicsResult(
                        (byte) 1,
                        -1,
                        ""
                )
        );
    }

}
