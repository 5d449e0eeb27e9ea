/*
 * Packs many unrelated small jobs into one Runnable. The type byte fixed at construction selects a
 * branch in run, and that branch casts first and second to whatever it needs without checking.
 * Most branches act once and return. Type 6 keeps draining a LimitedTaskQueue, storing each polled
 * task back into first, and may hand this same object to the dispatcher. Type 15 reposts itself
 * through its host's scheduler when called on the main thread. Only type 0 has a descriptive
 * toString; every other type uses Object's.
 */
package tech.talvodor.core;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import org.json.JSONObject;

import com.android.billingclient.api.BillingResult;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import kotlin.coroutines.EmptyCoroutineContext;

// Runs one of several small tasks; the type picks the task and how first and second are read.
public final class TaskRunnable implements Runnable
{
    /**
     * Values 0 to 28 have explicit cases in run. Any other value, including negative bytes, falls
     * to the default branch, which treats first as an AdPlacementManager.
     */
    public final byte type;
    /**
     * Not final because the type-6 branch overwrites it with each polled task, so a redispatched
     * run starts from the first task not yet executed.
     */
    public Object first;
    /**
     * Null when built through the (first, type) constructor; the default branch treats a null
     * ViewGroup as not attached.
     */
    public final Object second;

    @Override
    public String toString()
    {
        // Only type 0 gets a descriptive form: a ToStringBuilder named after this class, with the
        // callback stored in a node appended to the builder's chain.
        switch (this.type)
        {
            case 0:
                ToStringBuilder builder = new ToStringBuilder(TaskRunnable.class.getSimpleName());
                FutureCallback callback = (FutureCallback) this.second;
                // Links the new node after the current tail and then moves the tail to it, so
                // entries stay in insertion order.
                RemoteEventSink holder = new RemoteEventSink((byte) 24, false);
                ((RemoteEventSink) builder.tail).next = holder;
                builder.tail = holder;
                holder.value = callback;
                return builder.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void run() {
        // Shared by the type-15 and type-19 branches, and each assigns it before reading it.
        boolean changed;
        switch (this.type) {
            // Delivers a finished future to a FutureCallback. A failure reported by
            // FailureAwareFuture is delivered first. An ExecutionException from getDone is
            // unwrapped to its cause, and any other throwable is passed through unchanged.
            case 0:
                FutureCallback callback = (FutureCallback) this.second;
                Future future = (Future) this.first;
                Throwable failure;
                if ((future instanceof FailureAwareFuture) && (failure = ((FailureAwareFuture) future).getFailure()) != null) {
                    callback.onFailure(failure);
                    return;
                }
                Object result;
                try {
                    result = FutureValues.getDone(future);
                } catch (ExecutionException executionException) {
                    callback.onFailure(executionException.getCause());
                    return;
                } catch (Throwable throwable) {
                    callback.onFailure(throwable);
                    return;
                }
                // onSuccess sits outside the try, so an exception thrown by the callback itself is
                // not converted into onFailure.
                callback.onSuccess(result);
                return;
            // Opens an overflow popup for a menu presenter. The menu's callback, if present, gets
            // onSetup first, and the popup is shown only while the menu view has a window token.
            case 1:
                MenuPresenter presenter = (MenuPresenter) this.second;
                PopupHelper popup = (PopupHelper) this.first;
                ActionMenuLike menu = presenter.menu;
                MenuCallback menuCallback;
                if (menu != null && (menuCallback = menu.callback) != null) {
                    menuCallback.onSetup(menu);
                }
                View view = (View) presenter.menuView;
                if (view != null && view.getWindowToken() != null) {
                    // tryShow is attempted first. If it fails but the popup has an anchor, show(0,
                    // 0, false, false) is used instead; with neither, overflowPopup keeps its
                    // previous value.
                    if (popup.tryShow()) {
                        presenter.overflowPopup = popup;
                    } else if (popup.anchor != null) {
                        popup.show(0, 0, false, false);
                        presenter.overflowPopup = popup;
                    }
                }
                // Cleared on every path, even when the view was detached and nothing was shown.
                presenter.pendingOpen = null;
                return;
            // Invokes a stop method on target by reflection. It prefers stopWithReason with a
            // reason string and falls back to stop without one; both pass Boolean.FALSE.
            case 2:
                Object target = this.first;
                Object argument = this.second;
                try {
                    Method method = RecreatorMethods.stopWithReason;
                    if (method != null) {
                        method.invoke(target, argument, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreatorMethods.stop.invoke(target, argument, Boolean.FALSE);
                    }
                } catch (RuntimeException runtimeException) {
                    // Only a RuntimeException of exactly that class whose message starts with
                    // "Unable to stop" is rethrown; subclasses, null messages and other messages
                    // are swallowed. Exceptions thrown inside the invoked method arrive wrapped in
                    // InvocationTargetException, which is not a RuntimeException, so they reach
                    // the logging branch.
                    if (runtimeException.getClass() == RuntimeException.class && runtimeException.getMessage() != null && runtimeException.getMessage().startsWith("Unable to stop")) {
                        throw runtimeException;
                    }
                } catch (Throwable invokeError) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", invokeError);
                }
                return;
            // Restores the holder's registry from the Bundle held in first.
            case 3:
                ((SavedStateHolder) this.second).registry.restore((Bundle) this.first);
                return;
            // Starts fade-in animations for a batch of pending additions. Each holder is added to
            // runningAdditions before its view animates alpha to 1 over addDuration, with a
            // FadeInListener attached.
            case 4:
                FadeItemAnimator itemAnimator = (FadeItemAnimator) this.second;
                ArrayList additions = (ArrayList) this.first;
                int size = additions.size();
                for (int i = 0; i < size; i++) {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) additions.get(i);
                    View itemView = holder.itemView;
                    ViewPropertyAnimator animate = itemView.animate();
                    itemAnimator.runningAdditions.add(holder);
                    animate.alpha(1.0F).setDuration(itemAnimator.addDuration).setListener(new FadeInListener(itemAnimator, holder, itemView, animate)).start();
                }
                // The batch list is emptied before it is dropped from pendingAdditions.
                additions.clear();
                itemAnimator.pendingAdditions.remove(additions);
                return;
            // Releases the participant's gate first, then takes the participant lock and the
            // coordinator monitor in that order. Any other code that needs both locks must take
            // them in the same order. Update runs whether or not the participant was attached.
            case 5:
                Participant participant = (Participant) this.first;
                participant.gate.release();
                synchronized (participant.lock) {
                    synchronized ((Coordinator) this.second) {
                        // Attachment happens only if the coordinator state still lists this
                        // participant with EntryModes.DEFAULT.
                        if (((Coordinator) this.second).state.entries.contains(new ParticipantEntry((Participant) this.first, EntryModes.DEFAULT))) {
                            ((Coordinator) this.second).readyGate.open();
                            Coordinator coordinator = (Coordinator) this.second;
                            try {
                                ((Participant) this.first).attach(coordinator.readyGate, coordinator.options);
                            } catch (Throwable attachError) {
                                // A failure from attach is wrapped in AttachException, which skips
                                // onAttached and update; leaving the synchronized blocks releases
                                // both locks.
                                throw new AttachException(attachError);
                            }
                            coordinator.onAttached((Participant) this.first);
                        }
                        ((Coordinator) this.second).update();
                    }
                }
                return;
            // Runs the task in first and keeps polling the queue on this thread. A task's
            // exception goes to CoroutineErrors.handle with an empty context instead of ending the
            // loop.
            case 6:
                LimitedTaskQueue taskQueue = (LimitedTaskQueue) this.second;
                TaskDispatcher dispatcher = taskQueue.dispatcher;
                int processed = 0;
                Runnable runnable = (Runnable) this.first;
                while (true) {
                    try {
                        runnable.run();
                    } catch (Throwable taskError) {
                        CoroutineErrors.handle(EmptyCoroutineContext.INSTANCE, taskError);
                    }
                    runnable = taskQueue.pollTask();
                    if (runnable == null) {
                        return;
                    }
                    // Stored before any redispatch so the next run starts with this unexecuted
                    // task. After 16 tasks have run, the 17th is polled and stored, and if
                    // isDispatchNeeded returns true it becomes the first task of the redispatched
                    // run. The counter is never reset inside a run, so every later poll repeats
                    // the check.
                    this.first = runnable;
                    processed++;
                    // after 16 tasks, hand the worker back to the dispatcher when it asks for it
                    if (processed >= 16) {
                        if (dispatcher.isDispatchNeeded(taskQueue)) {
                            dispatcher.dispatch(taskQueue, this);
                            return;
                        }
                    }
                }
            // Passes second to the consumer held in first.
            case 7:
                ((ValueConsumer) this.first).accept(this.second);
                return;
            // Runs the task in second, then in finally schedules the SerialQueue's next task under
            // the queue lock. A task that throws still lets the queue advance, and its exception
            // still propagates after scheduleNext.
            case 8:
                try {
                    ((Runnable) this.second).run();
                    return;
                } finally {
                    synchronized (((SerialQueue) this.first).lock) {
                        ((SerialQueue) this.first).scheduleNext();
                    }
                }
            // Resumes a continuation with the outcome of a ListenableFuture. Cancellation maps to
            // cancel(null), a value to resumeWith, and an ExecutionException to a ResultFailure
            // wrapping its cause.
            case 9:
                Future pendingFuture = (ListenableFuture) this.first;
                if (pendingFuture.isCancelled()) {
                    ((FutureContinuation) this.second).cancel(null);
                    return;
                }
                try {
                    // the result helper throws ExecutionException without declaring it
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    ((FutureContinuation) this.second).resumeWith(FutureResults.getResult(pendingFuture));
                    return;
                } catch (ExecutionException failedExecution) {
                    Throwable cause = failedExecution.getCause();
                    ((FutureContinuation) this.second).resumeWith(new ResultFailure(cause));
                    return;
                }
            // Forwards the update's location to the registered listener; when there is no
            // registration, the update is dropped.
            case 10:
                LocationDispatcher locationDispatcher = (LocationDispatcher) this.first;
                LocationUpdate locationUpdate = (LocationUpdate) this.second;
                ListenerRegistration registration = locationDispatcher.registration;
                if (registration != null) {
                    ((LocationReceiver) registration.listener).onLocationChanged((Location) locationUpdate.location);
                    return;
                }
                return;
            // Loads the request payload. An IllegalStateException from loadAd is reported to the
            // sampled reporter under "AdManagerAdView.loadAd" and not rethrown, while other
            // exceptions propagate.
            case 11:
                AdManagerView adView = (AdManagerView) this.first;
                AdRequestBase request = (AdManagerRequest) this.second;
                try {
                    adView.client.loadAd(request.payload);
                    return;
                } catch (IllegalStateException loadError) {
                    ErrorReporterFactory.sampled(adView.getContext()).report("AdManagerAdView.loadAd", loadError);
                    return;
                }
            // Only element 0 of the array is read. A non-null source is wrapped and placed at the
            // front of the collector's queue, ahead of existing entries, while the queue's monitor
            // is held.
            case 12:
                SignalCollector collector = (SignalCollector) this.first;
                SignalSource source = ((SignalSource[]) this.second)[0];
                if (source != null) {
                    SignalQueue signalQueue = collector.queue;
                    SignalEntry entry = SignalEntry.wrap(source);
                    synchronized (signalQueue) {
                        signalQueue.items.addFirst(entry);
                    }
                    return;
                }
                return;
            // Publishes the event on the eventSink of the hub that owns the forwarder's target.
            case 13:
                EventForwarder forwarder = (EventForwarder) this.first;
                AdEvent adEvent = (AdEvent) this.second;
                ((AdEventHub) ((ListenerRegistry3) forwarder.target).owner).eventSink.publish(adEvent);
                return;
            // Asks the shared task gate whether the task may run for its context, request and
            // params. If it may, a TaskAction for the task is executed on the given executor;
            // otherwise the same three values are passed to defer.
            case 14:
                AdTask adTask = (AdTask) this.first;
                Executor executor = (AdExecutor) this.second;
                AdServices services = AdServices.instance;
                TaskGate gate = services.taskGate;
                Context taskContext = adTask.context;
                if (gate.canRun(taskContext, adTask.request, adTask.params)) {
                    executor.execute(new TaskAction(adTask, (byte) 3));
                    return;
                } else {
                    services.taskGate.defer(taskContext, adTask.request, adTask.params);
                    return;
                }
            // Ensures the host is initialized first. On the main thread, this same runnable is
            // reposted through host.scheduler() and nothing else happens here, so the delayed task
            // only runs off the main thread.
            case 15:
                ServiceHost host = (ServiceHost) this.first;
                host.ensureInitialized();
                if (Threads.isMainThread()) {
                    host.scheduler().post(this);
                    return;
                }
                DelayedTask delayedTask = (DelayedTask) this.second;
                if (delayedTask.scheduledAt != 0) {
                    changed = true;
                } else {
                    changed = false;
                }
                // scheduledAt is reset before execute, so a nonzero value works as a one-shot
                // pending mark. A task with scheduledAt 1500 runs once and is left at 0, and a
                // second run then does nothing.
                delayedTask.scheduledAt = 0;
                if (changed) {
                    delayedTask.execute();
                    return;
                }
                return;
            case 16:
                ((ServiceHandler) this.first).handle((ServiceRequest) this.second);
                return;
            // Logs BillingResults.FAILED on the connection, then hands that result to the price
            // listener with a new PriceCache that uses InlineExecutor for both executor arguments.
            case 17:
                BillingConnection connection = (BillingConnection) this.first;
                PriceListener priceListener = (PriceListener) this.second;
                BillingResult billingResult = BillingResults.FAILED;
                connection.logResult(24, 7, billingResult);
                InlineExecutor inlineExecutor = InlineExecutor.INSTANCE;
                priceListener.cachePrices(billingResult, new PriceCache(inlineExecutor, inlineExecutor, false));
                return;
            // Records a click: the URL is parsed, possibly extended with a click signal, and then
            // opened through clickHandler.
            case 18:
                TaggingJsInterface jsInterface = (TaggingJsInterface) this.first;
                String clickUrl = (String) this.second;
                WebView webView = jsInterface.webView;
                Context webContext = jsInterface.context;
                Uri uri = Uri.parse(clickUrl);
                try {
                    AdFlags.Flag hookFlag = AdFlags.clickHookEnabled;
                    // With clickHookEnabled on, a custom appender takes precedence; with the flag
                    // off or no custom hook, the default signalAppender is used.
                    if ((Boolean) AdFlagStore.instance.reader.get(hookFlag)) {
                        ClickSignalHook hook = jsInterface.customAppender;
                        if (hook != null) {
                            uri = hook.apply(uri, webContext, webView, null);
                        } else {
                            uri = jsInterface.signalAppender.append(uri, webContext, webView, null);
                        }
                    } else {
                        uri = jsInterface.signalAppender.append(uri, webContext, webView, null);
                    }
                } catch (SignalException signalError) {
                    AdLog.warn("Failed to append the click signal to URL: ", signalError);
                    AdServices.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", signalError);
                }
                jsInterface.clickHandler.open(uri.toString(), null, null, null);
                return;
            // Applies a device status to the client field by field and notifies the listener only
            // about what changed. Volume, active input and standby are notified regardless of
            // change on the first status update; metadata is notified only when it differs.
            case 19:
                CastDeviceClient castClient = ((CastClientHolder) this.first).client;
                DeviceStatus status = (DeviceStatus) this.second;
                CastLogger castLog = CastDeviceClient.LOG;
                AppMetadata metadata = status.metadata;
                DeviceSettings deviceSettings = status.settings;
                AppMetadata currentMetadata = castClient.metadata;
                CastListener castListener = castClient.listener;
                if (!CastUtils.areEqual(metadata, currentMetadata)) {
                    castClient.metadata = metadata;
                    castListener.onMetadataChanged();
                }
                double volume = status.volume;
                // A NaN volume is ignored, and differences of 1e-7 or less count as equal. Going
                // from 0.5 to 0.50000001 is no change, while 0.5 to 0.6 stores 0.6.
                if (true != Double.isNaN(volume) && Math.abs(volume - castClient.volume) > 1.0E-7d) {
                    castClient.volume = volume;
                    changed = true;
                } else {
                    changed = false;
                }
                // A mute change alone also sets changed, so onVolumeChanged covers both volume and
                // mute.
                boolean muted = status.muted;
                if (muted != castClient.muted) {
                    castClient.muted = muted;
                    changed = true;
                }
                castLog.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(changed), Boolean.valueOf(castClient.firstStatusUpdate));
                if (!(castListener == null || (!changed && !castClient.firstStatusUpdate))) {
                    castListener.onVolumeChanged();
                }
                Double.isNaN(status.level);
                boolean inputChanged;
                int activeInput = status.activeInput;
                if (activeInput != castClient.activeInput) {
                    castClient.activeInput = activeInput;
                    inputChanged = true;
                } else {
                    inputChanged = false;
                }
                castLog.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(inputChanged), Boolean.valueOf(castClient.firstStatusUpdate));
                if (!(castListener == null || (!inputChanged && !castClient.firstStatusUpdate))) {
                    castListener.onActiveInputChanged();
                }
                // Starts true and is cleared only when the standby state matches the stored one.
                boolean standbyChanged = true;
                int standbyState = status.standbyState;
                if (standbyState != castClient.standbyState) {
                    castClient.standbyState = standbyState;
                } else {
                    standbyChanged = false;
                }
                castLog.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(standbyChanged), Boolean.valueOf(castClient.firstStatusUpdate));
                if (!(castListener == null || (!standbyChanged && !castClient.firstStatusUpdate))) {
                    castListener.onStandbyStateChanged();
                }
                // Settings are updated with no listener callback.
                if (!CastUtils.areEqual(castClient.settings, deviceSettings)) {
                    castClient.settings = deviceSettings;
                }
                // Cleared last, so every first-update check above still sees it as true.
                castClient.firstStatusUpdate = false;
                return;
            // Runs a continuation on a finished task and settles resultTask. A canceled source
            // cancels it. A TaskExecutionException fails it with its cause when that cause is an
            // Exception, and otherwise with the wrapper itself. Any other exception fails it
            // directly.
            case 20:
                PendingTask pendingTask = (PendingTask) this.first;
                ContinuationRunner runner = (ContinuationRunner) this.second;
                if (pendingTask.canceled) {
                    runner.resultTask.cancel();
                    return;
                }
                // Assigned inside the try and completed after it, so an exception thrown by
                // complete is not routed to fail.
                Object taskResult;
                try {
                    taskResult = runner.continuation.then(pendingTask);
                } catch (TaskExecutionException executionFailure) {
                    if (executionFailure.getCause() instanceof Exception) {
                        ContinuationRunner failedRunner = (ContinuationRunner) this.second;
                        failedRunner.resultTask.fail((Exception) executionFailure.getCause());
                        return;
                    }
                    ((ContinuationRunner) this.second).resultTask.fail(executionFailure);
                    return;
                } catch (Exception continuationError) {
                    ((ContinuationRunner) this.second).resultTask.fail(continuationError);
                    return;
                }
                ((ContinuationRunner) this.second).resultTask.complete(taskResult);
                return;
            case 21:
                // Reads the advertising id for the context and passes it to onResult. IOException,
                // IllegalStateException and PlayServicesException go to onError and are logged,
                // and this also applies to such exceptions thrown by onResult itself. Other
                // exceptions propagate.
                try {
                    ((AdIdCallback) this.second).onResult(AdvertisingIdReader.read((Context) this.first));
                    return;
                } catch (IOException | IllegalStateException | PlayServicesException adIdError) {
                    ((AdIdCallback) this.second).onError(adIdError);
                    AdLog.notice("Exception while getting advertising Id info", adIdError);
                    return;
                }
            // Reports the message as an "exception" event with "what" and "extra" keys; nothing is
            // sent when no listener is set.
            case 22:
                VideoPlayerAdapter playerAdapter = (VideoPlayerAdapter) this.first;
                String message = (String) this.second;
                VideoEventListener eventListener = playerAdapter.eventListener;
                if (eventListener != null) {
                    eventListener.dispatchEvent("exception", "what", "ExoPlayerAdapter exception", "extra", message);
                    return;
                }
                return;
            // Under the session's monitor, posts the pending work together with a new SessionState
            // only when both pending and owner are set. pending is then cleared and the owner is
            // detached via attach(null), so this work is not posted again from here.
            case 23:
                SessionState sessionState = new SessionState((AdSession) this.first, (byte) 8);
                VideoSession videoSession = (VideoSession) this.second;
                synchronized (videoSession) {
                    PendingWork pendingWork = videoSession.pending;
                    if (pendingWork != null) {
                        WorkOwner workOwner = videoSession.owner;
                        if (workOwner != null) {
                            SessionRunner sessionRunner = AdServices.instance.sessionRunner;
                            SessionRunner.post(new SessionTask(pendingWork, sessionState, (byte) 5));
                            videoSession.pending = null;
                            workOwner.attach(null);
                            return;
                        }
                    }
                }
                return;
            // Passes the parsed URI to the web view's client, or logs instead when the client is
            // null.
            case 24:
                GmsgHandler gmsgHandler = (GmsgHandler) this.first;
                String gmsgUrl = (String) this.second;
                WebViewHolder webViewHolder = gmsgHandler.webViewHolder;
                Uri gmsgUri = Uri.parse(gmsgUrl);
                AdWebViewClient webViewClient = ((AdWebView) webViewHolder.webView).webViewClient;
                if (webViewClient == null) {
                    AdLog.info("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
                    return;
                } else {
                    webViewClient.handleGmsg(gmsgUri);
                    return;
                }
            // The fullAttributionReporting flag selects the unsampled reporter under
            // "AttributionReporting" or the sampled one under "AttributionReportingSampled".
            case 25:
                AttributionReporter attribution = (AttributionReporter) this.first;
                Throwable attributionError = (Throwable) this.second;
                AdFlags.Flag attributionFlag = AdFlags.fullAttributionReporting;
                boolean fullReporting = (Boolean) AdFlagStore.instance.reader.get(attributionFlag);
                Context attributionContext = attribution.context;
                if (fullReporting) {
                    ErrorReporterFactory.unsampled(attributionContext).report("AttributionReporting", attributionError);
                    return;
                } else {
                    ErrorReporterFactory.sampled(attributionContext).report("AttributionReportingSampled", attributionError);
                    return;
                }
            case 26:
                ActiveViewUpdater updater = (ActiveViewUpdater) this.first;
                JSONObject activeViewData = (JSONObject) this.second;
                String json = activeViewData.toString();
                // The extra 31 is the length of the surrounding call text, so a JSON of "{}" gives
                // a capacity of 33.
                StringBuilder sb = new StringBuilder(json.length() + 31);
                String callMessage = ErrorReporter.appendAll(sb, "Calling AFMA_updateActiveView(", json, ")");
                AdLog.debug(callMessage);
                updater.engine.invoke("AFMA_updateActiveView", activeViewData);
                return;
            // Any throwable from emit is reported once under "EventEmitter.notify" and logged, so
            // emitter errors do not escape this runnable.
            case 27:
                AdEventEmitter emitter = (AdEventEmitter) this.first;
                Object emitted = this.second;
                try {
                    emitter.emit(emitted);
                    return;
                } catch (Throwable emitError) {
                    AdServices.instance.errorReporter.reportOnce("EventEmitter.notify", emitError);
                    AdLog.error("Event emitter exception.", emitError);
                    return;
                }
            case 28:
                ((NativeAdManager) this.first).process((NativeAdEvent) this.second);
                return;
            // Records the cached ad view's state for the placement, and does nothing without a
            // cached view. States 1 and 2 are recorded as they are, state 6 is recorded as "2" and
            // then "1", and any other state records nothing.
            default:
                AdPlacementManager adPlacementManager = (AdPlacementManager) this.first;
                ViewGroup viewGroup = (ViewGroup) this.second;
                SessionConfig config = adPlacementManager.sessionConfig;
                AdContext tracker = adPlacementManager.context;
                AdViewCache cache = adPlacementManager.adViewCache;
                View cachedView;
                synchronized (cache) {
                    cachedView = cache.view;
                }
                if (cachedView != null) {
                    int attachedFlag;
                    // The attached argument is true exactly when a ViewGroup was passed in second.
                    if (viewGroup != null) {
                        attachedFlag = 1;
                    } else {
                        attachedFlag = 0;
                    }
                    if (!(cache.getState() == 2 || cache.getState() == 1)) {
                        if (cache.getState() == 6) {
                            String placementId = config.placementId;
                            tracker.recordState(placementId, "2", attachedFlag != 0);
                            tracker.recordState(placementId, "1", attachedFlag != 0);
                            return;
                        }
                        return;
                    }
                    tracker.recordState(config.placementId, String.valueOf(cache.getState()), attachedFlag != 0);
                }
        }
    }

    /**
     * Fixes type 21 and stores only the context and callback; source is not kept.
     */
    public TaskRunnable(AdvertisingIdSource source, Context context, AdIdCallback callback)
    {
        this.type = 21;
        this.first = context;
        this.second = callback;
    }

    /**
     * Leaves second null.
     */
    public TaskRunnable(Object first, byte type)
    {
        this(first, null, type);
    }

    /**
     * The type must match what first and second hold, since run casts both without checking.
     */
    public TaskRunnable(Object first, Object second, byte type)
    {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores its arguments in the opposite order from the other constructor: the first object
     * becomes second and the second becomes first.
     */
    public TaskRunnable(byte type, Object second, Object first, boolean unused)
    {
        this.type = type;
        this.second = second;
        this.first = first;
    }
}
