/*
 * Creates one of three tracker objects, chosen by the kind byte fixed at construction, from a
 * Context and a ServiceConfig fetched from the two sources on every create call. Kind 0 builds an
 * AppSignalGenerator that also receives the Registry store's entries, kind 1 a SessionTracker, and
 * any other value an EventTracker with the default handler.
 */
package tech.talvodor.core;

import android.content.Context;

import java.util.ArrayList;

import tech.talvodor.core.dt9;
import tech.talvodor.core.vs9;

public final class ServiceFactory3 implements ServiceProviderBase {
    public final byte kind;
    public final ContextSource contextSource;
    public final ServiceProvider provider;

    public ServiceFactory3(ContextSource contextSource, ServiceProvider serviceProvider, byte b) {
        this.kind = b;
        this.contextSource = contextSource;
        this.provider = serviceProvider;
    }

    @Override
    public final Object create() {
        byte b = this.kind;
        ServiceProvider serviceProvider = this.provider;
        ContextSource contextSource = this.contextSource;
        switch (b) {
            case 0: {
                Context context = contextSource.getContext();
                vs9 scheduler = dt9.DEFAULT;
                // The store is read on each create, so each generator gets the entries present at
                // that moment.
                ArrayList arrayList = Registry.instance.store.getAll();
                ServiceConfig config = serviceProvider.getConfig();
                return new AppSignalGenerator(context, arrayList, config);
            }
            case 1: {
                Context context = contextSource.getContext();
                ServiceConfig config = serviceProvider.getConfig();
                return new SessionTracker(context, config);
            }
            default: {
                Context context = contextSource.getContext();
                ServiceConfig config = serviceProvider.getConfig();
                TrackerHandler handler = HandlerHolder.DEFAULT;
                NullChecks.checkNotNull(handler);
                return new EventTracker(context, config, handler);
            }
        }
    }
}
