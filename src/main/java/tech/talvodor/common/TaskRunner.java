/*
 * Runs one of many small actions that carry an int, chosen by the type byte, against a target
 * object the constructor stores untyped. run casts the target to the class each type expects and
 * passes value to it, so a target of the wrong class for its type ends in ClassCastException.
 * Types 0 to 12 have their own branches, and any higher value goes to a ControllerHost listener.
 * Type 5 differs from the rest: it blocks its thread while backing off, reads a signal snapshot,
 * and resubmits itself with a higher count until the snapshot is usable or the count reaches 4.
 */
package tech.talvodor.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Future;

public final class TaskRunner implements Runnable {
    public final Object target;
    /**
     * Not final: the single-argument constructor starts it at -1, and it can be reassigned before
     * the runnable runs.
     */
    public int value;
    public final byte type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((TextSizeSlider) this.target).changeListener.onChange(this.value, 4);
                return;
            case 1:
                ReceiverHolder holder = (ReceiverHolder) this.target;
                int position = this.value;
                PositionReceiver receiver = (PositionReceiver) holder.receiver;
                // Without a receiver the task does nothing.
                if (receiver != null) {
                    receiver.onPosition(position);
                    return;
                }
                return;
            case 2:
                ((PageSelector) this.target).selectPage(this.value);
                return;
            case 3:
                ((RecyclerView) this.target).m0(this.value);
                return;
            case 4:
                ((IndexReceiver) this.target).onIndex(this.value);
                return;
            case 5:
                int attempt = this.value;
                SignalCollector collector = (SignalCollector) this.target;
                // The attempt with value 0 runs at once, and attempt n first waits n seconds, so
                // attempt 3 waits 3000 ms. An interruption is swallowed and the read goes ahead.
                if (attempt > 0) {
                    try {
                        // Back off before retrying
                        Thread.sleep(attempt * 1000);
                    } catch (InterruptedException e) {
                    }
                }
                SignalSnapshot snapshot;
                // Any failure while reading the package info or the snapshot is caught and becomes
                // a null snapshot, which counts as a failed attempt below.
                try {
                    Context context = collector.context;
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    snapshot = SignalReader.read(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                } catch (Throwable unused) {
                    snapshot = null;
                }
                SignalCollector current = (SignalCollector) this.target;
                // The snapshot is stored on the collector even when it fails the checks, so the
                // collector always holds the latest attempt's result.
                current.snapshot = snapshot;
                int retries = this.value;
                // Retries while the count is below 4 and the snapshot is missing or fails any of
                // the token and details checks; a count of 4 ends the chain whatever the result.
                if (retries < 4 && (snapshot == null || !snapshot.hasToken() || snapshot.getToken().equals("0000000000000000000000000000000000000000000000000000000000000000") || !snapshot.hasDetails() || !snapshot.getDetails().isAvailable() || snapshot.getDetails().getExpiry() == -2L)) {
                    int next = retries + 1;
                    // A new attempt is queued only while the collector is active, and it carries
                    // the incremented count, so attempt 3 queues attempt 4.
                    if (current.active) {
                        Future future = current.executor.submit(new TaskRunner(current, next, (byte) 5));
                        if (next == 0) {
                            current.firstTask = future;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                ActionReporter reporter = (ActionReporter) this.target;
                int actionValue = this.value;
                EventFactory factory = reporter.eventFactory;
                // Without a factory the value is dropped; otherwise one event carrying the value
                // as text is built and committed.
                if (factory != null) {
                    EventBuilder event = factory.create();
                    String valueOf = String.valueOf(actionValue);
                    event.put("action", "");
                    event.put("", valueOf);
                    event.commit();
                    return;
                }
                return;
            case 7:
                FocusRequestHolder focusHolder = (FocusRequestHolder) this.target;
                int focusChange = this.value;
                ((AudioFocusHandler) focusHolder.listener).onAudioFocusChange(focusChange);
                return;
            case 8:
                PlayerContainer container = (PlayerContainer) this.target;
                int visibility = this.value;
                EmbeddedPlayerView playerView = container.playerView;
                // Both player branches forward the visibility value only when a player view is
                // attached.
                if (playerView != null) {
                    playerView.onWindowVisibilityChanged(visibility);
                    return;
                }
                return;
            case 9:
                PlayerOverlay overlay = (PlayerOverlay) this.target;
                int overlayVisibility = this.value;
                EmbeddedPlayerView overlayPlayerView = overlay.playerView;
                if (overlayPlayerView != null) {
                    overlayPlayerView.onWindowVisibilityChanged(overlayVisibility);
                    return;
                }
                return;
            case 10:
                ((RetryScheduler) this.target).retry(this.value + 1);
                return;
            case 11:
                RendererTracker tracker = (RendererTracker) this.target;
                int index = this.value;
                // The index must be a valid position in the renderer array, or this access throws.
                byte mode = ((RendererConfig) tracker.renderers[index].config).mode;
                AnalyticsDispatcher dispatcher = tracker.analytics;
                // Dispatches one analytics event stamped with the dispatcher's current time.
                dispatcher.dispatch(dispatcher.currentTime(), 1033, new AnalyticsEvent((byte) 17));
                return;
            case 12:
                ValueForwarder forwarder = (ValueForwarder) this.target;
                int newValue = this.value;
                String tag = SharedConstants.TAG;
                PlayerHandle handle = (PlayerHandle) forwarder.handle;
                ValueUpdate update = new ValueUpdate(newValue);
                ListenerSet listeners = ((PlayerImpl) handle.player).listeners;
                HandlerWrapper ownerHandler = (HandlerWrapper) listeners.ownerHandler;
                // The owner-looper check runs before the pending count or the value changes.
                Checks.checkState(Looper.myLooper() == ownerHandler.handler.getLooper());
                // The pending count is raised before posting. The update is posted only while the
                // target handler's thread is alive, and the new value is stored either way.
                listeners.pendingUpdates++;
                PendingUpdate pendingUpdate = new PendingUpdate(listeners, update, (byte) 28);
                HandlerWrapper targetHandler = (HandlerWrapper) listeners.targetHandler;
                if (targetHandler.handler.getLooper().getThread().isAlive()) {
                    targetHandler.post(pendingUpdate);
                }
                Integer lastValue = (Integer) listeners.lastValue;
                listeners.setValue(newValue);
                return;
            default:
                ((ControllerHost) this.target).listener.onChanged(this.value);
                return;
        }
    }

    /**
     * Type 0 runner whose value stays -1 until it is reassigned.
     */
    public TaskRunner(TextSizeSlider textSizeSlider) {
        this.type = (byte) 0;
        this.target = textSizeSlider;
        this.value = -1;
    }

    public TaskRunner(Object target, int value, byte type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    /**
     * Shortcut constructor for a type 3 runner targeting a CustomRecyclerView.
     */
    public TaskRunner(int value, CustomRecyclerView recyclerView) {
        this.type = (byte) 3;
        this.value = value;
        this.target = recyclerView;
    }

    /**
     * Creates a type 11 runner for the given renderer index.
     */
    public TaskRunner(RendererTracker tracker, int value, boolean flag) {
        this.type = (byte) 11;
        this.target = tracker;
        this.value = value;
    }
}
