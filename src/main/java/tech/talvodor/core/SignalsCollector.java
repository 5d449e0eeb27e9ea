/*
 * Provides one signal value per instance, in one of two variants. The variant is chosen by which
 * constructor runs, and the two differ only in the order of the scheduler and consent-checker
 * parameters. collect starts work at most once per instance; later calls get
 * ImmediateFutures.NONE. Variant 0 submits a DispatchTask, while variant 1 executes a DispatchCall
 * only when consent is allowed. Every add method puts pendingState into the caller's map, under
 * "ai" for variant 0 and "gs" for variant 1.
 */
package tech.talvodor.core;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SignalsCollector implements SignalTask, SignalSource {
    // Selects which of the two collector variants this instance is (set by the constructor used).
    public final byte kind;
    public final Context context;
    public final ConsentChecker consentChecker;

    /**
     * Set by the first collect call and never reset here, so work is attempted at most once per
     * instance.
     */
    public final AtomicBoolean started;
    /**
     * Starts as FutureValues.of("E") for variant 0 and ImmediateFutures.NONE for variant 1. The
     * add methods publish whatever it holds at call time.
     */
    public SignalFuture pendingState;

    public final TaskScheduler scheduler;

    public final SignalSettings settings;

    public SignalsCollector(Context context, SignalSettings settings, ConsentChecker consentChecker, TaskScheduler scheduler) {
        this.kind = 0;
        this.started = new AtomicBoolean(false);
        this.pendingState = FutureValues.of("E");
        this.context = context;
        this.settings = settings;
        this.consentChecker = consentChecker;
        this.scheduler = scheduler;
    }

    @Override
    public final SignalFuture collect() {
        switch (this.kind) {
            case 0:
                // getAndSet lets exactly one caller win even when collect runs concurrently.
                if (this.started.getAndSet(true)) {
                    return ImmediateFutures.NONE;
                }
                TaskScheduler scheduler = this.scheduler;
                return scheduler.submit(new DispatchTask(this, (byte) 11));
            default:
                // getAndSet runs before the consent check, so a refused first call still sets the
                // flag. A later call then returns NONE without asking for consent again.
                if (!this.started.getAndSet(true) && this.consentChecker.isAllowed()) {
                    TaskScheduler callScheduler = this.scheduler;
                    return callScheduler.execute(new DispatchCall(this, (byte) 22));
                }
                return ImmediateFutures.NONE;
        }
    }

    /**
     * Putting the scheduler before the consent checker is what selects variant 1, so callers must
     * keep this parameter order.
     */
    public SignalsCollector(Context context, SignalSettings settings, TaskScheduler scheduler, ConsentChecker consentChecker) {
        this.kind = 1;
        this.started = new AtomicBoolean(false);
        this.pendingState = ImmediateFutures.NONE;
        this.context = context;
        this.settings = settings;
        this.scheduler = scheduler;
        this.consentChecker = consentChecker;
    }

    public void addSignals(HashMap hashMap) {
        // Only variant 0 reads pendingState under the instance lock. Variant 1's add methods read
        // the field without locking.
        synchronized (this) {
            hashMap.put("ai", this.pendingState);
        }
    }

    @Override
    public final void addGlobalSignals(HashMap hashMap) {
        switch (this.kind) {
            case 0:
                addSignals(hashMap);
                return;
            default:
                hashMap.put("gs", this.pendingState);
                return;
        }
    }

    @Override
    public final void addDeviceSignals(HashMap hashMap) {
        switch (this.kind) {
            case 0:
                addSignals(hashMap);
                return;
            default:
                hashMap.put("gs", this.pendingState);
                return;
        }
    }

    @Override
    public final void addViewSignals(HashMap hashMap, Context context, View view) {
        switch (this.kind) {
            case 0:
                addSignals(hashMap);
                return;
            default:
                hashMap.put("gs", this.pendingState);
                return;
        }
    }
}
