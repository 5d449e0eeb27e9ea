/*
 * Carries a Bundle and a type code into an action. Its execute method checks the gateway's
 * AdService with AdHttpClient.logAndThrowIfUIThread, then passes the bundle and the timestamp
 * inherited from ActionBase to that service. Type 0 sets a conditional user property, and every
 * other type sets third-party consent.
 */
package tech.talvodor.core;

import android.os.Bundle;

import java.util.Objects;

public final class AnalyticsTask extends ActionBase {
    public final Bundle extras;
    public final AdContext  gateway;
    public final byte type;

    /**
     * Both switch branches store the same values, so the type byte only matters in execute. A null
     * gateway throws NullPointerException here.
     */
    public AnalyticsTask(final AdContext gateway, final Bundle bundle, final byte b) {
        super(gateway, true);
        this.type = b;
        switch (b) {
            case 1: {
                this.extras = bundle;
                Objects.requireNonNull(gateway);
                this.gateway = gateway;
                return;
            }
            default: {
                this.extras = bundle;
                Objects.requireNonNull(gateway);
                this.gateway = gateway;
                return;
            }
        }
    }

    @Override
    public final void execute() {
        AdService adService;
        switch (this.type) {
            case 0: {
                adService = this.gateway.service;
                AdHttpClient.logAndThrowIfUIThread(adService);
                adService.setConditionalUserProperty(this.extras, super.timestamp);
                return;
            }
            default: {
                adService = this.gateway.service;
                AdHttpClient.logAndThrowIfUIThread(adService);
                adService.setConsentThirdParty(this.extras, super.timestamp);
                return;
            }
        }
    }
}
