/*
 * Wraps an Android Context and uses a byte selector fixed at construction to decide what create
 * returns: selector 2 hands the context to HsdpDeepLinkServiceFactory, and any other value builds
 * a Container. It also binds the context into ContextHost targets and produces ContextBinder
 * factories. INSTANCE comes from the no-argument constructor, so its selector is 0 and its context
 * is null.
 */
package tech.talvodor.core;

import android.content.Context;

import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import java.util.HashMap;

public final class ContextProvider implements ContextCreator, Attachable, FactoryProvider, ValueSupplier {
    public static final ContextProvider INSTANCE = new ContextProvider();
    public final byte bitField0_;
    public Context context;

    public ContextProvider(Context context, byte bitField) {
        this.bitField0_ = bitField;
        this.context = context;
    }

    @Override
    public final void attach(Object target) {
        ((ContextHost) target).bind(this.context);
    }

    @Override
    public final FactoryResult createFactory(Scope store) {
        // A new ContextBinder with selector 0 is returned on each call, and the store argument is
        // not read.
        return new ContextBinder(this.context, (byte) 0);
    }

    @Override
    public final Object create() {
        switch (this.bitField0_) {
            case 2:
                return HsdpDeepLinkServiceFactory._lambda$createInternal$1(this.context);
            default:
                {
                    int level = StaticConfig.value;
                    new ChainedProvider();
                    Context appContext = this.context;
                    new ResolverChain((byte) 19);
                    appContext.getApplicationContext();
                    Container container = new Container((byte) 24);
                    HashMap map = new HashMap<>();
                    HashMap map2 = new HashMap<>();
                    map.clear();
                    map2.clear();
                    return container;
                }
        }
    }

    public ContextProvider() {
        this.bitField0_ = (byte) 0;
    }
}
