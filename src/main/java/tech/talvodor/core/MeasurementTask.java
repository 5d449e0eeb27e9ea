/*
 * Queues one of three AdService calls, chosen by which constructor built the task: set a user
 * property, fetch user properties into a receiver, or log an event from a Bundle. Each constructor
 * fixes kind and puts its payload in the shared value field. run and cancel switch on kind to cast
 * that field back. The context's adService is read and checked only when run executes, not at
 * construction.
 */
package tech.talvodor.core;

import android.os.Bundle;

import java.util.Objects;

public final class MeasurementTask extends ActionBase {
    /**
     * 0 sets a property, 1 fetches properties and 2 logs an event; in run any value other than 0
     * or 1 falls to the logEvent branch.
     */
    public final byte kind;
    public final String name;
    public final String origin;
    /**
     * Holds the property value, the Bundle or the UserPropertiesReceiver, depending on kind.
     */
    public final Object value;
    public final boolean trusted;

    public final AdContext service;

    public MeasurementTask(AdContext adContext, String name, String origin, Bundle bundle, boolean trusted) {
        super(adContext, true);
        this.kind = (byte) 2;
        this.name = name;
        this.origin = origin;
        this.value = bundle;
        this.trusted = trusted;
        this.service = adContext;
    }

    public MeasurementTask(AdContext adContext, String name, String origin, Object value, boolean trusted) {
        super(adContext, true);
        this.kind = (byte) 0;
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.trusted = trusted;
        this.service = (AdContext) Objects.requireNonNull(adContext);
    }

    public MeasurementTask(AdContext adContext, String name, String origin, boolean trusted, UserPropertiesReceiver receiver) {
        super(adContext, true);
        this.kind = (byte) 1;
        this.name = name;
        this.origin = origin;
        this.trusted = trusted;
        this.value = receiver;
        this.service = (AdContext) Objects.requireNonNull(adContext);
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                AdService adService = this.service.adService;
                Checks.checkNotNull(adService);
                // The raw value is wrapped in a ValueWrapper before it is handed over, together
                // with the timestamp taken from the base action.
                adService.setUserProperty(this.name, this.origin, new ValueWrapper(this.value), this.trusted, this.timestamp);
                return;
            case 1:
                AdService adService2 = this.service.adService;
                Checks.checkNotNull(adService2);
                adService2.getUserProperties(this.name, this.origin, this.trusted, (UserPropertiesReceiver) this.value);
                return;
            default:
                long timestamp = this.timestamp;
                AdService adService3 = this.service.adService;
                Checks.checkNotNull(adService3);
                // The fifth argument is always true for events queued through this task.
                adService3.logEvent(this.name, this.origin, (Bundle) this.value, this.trusted, true, timestamp);
        }
    }

    @Override
    public void cancel() {
        switch (this.kind) {
            // Only the fetch variant has a receiver, and it is handed null on cancellation; the
            // other kinds do nothing.
            case 1:
                ((UserPropertiesReceiver) this.value).deliverResult(null);
                return;
            default:
                return;
        }
    }
}
