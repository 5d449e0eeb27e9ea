/*
 * Builds and loads an ad request for one of three payload kinds fixed at construction: a
 * ViewPayload (mode 0), AdParameters (mode 1) or an OverrideConfig (mode 2). build fills the
 * shared RequestModuleBuilder with the request data, extras and a callback bundle, and adds
 * options (and, in mode 2, overrides) when their flags are on. It then wires a component from the
 * root AppComponent and returns what loading its AdHolder gives. The builder is one instance
 * mutated by every call, so values set by one call stay for the next unless overwritten.
 */
package tech.talvodor.core;

import android.os.Bundle;

public final class ReceiverComponent extends AdComponentFactory {
    /**
     * Picks the branch in build; each constructor sets its own value, and build treats any value
     * other than 0 and 1 as the override case.
     */
    public final byte mode;
    public final AppComponent config;
    public final RequestModuleBuilder builder;
    public final RequestHandler requestHandler;
    public final ResultSink sink;
    /**
     * Typed as Object so one field serves all three constructors; build casts it back to the type
     * its mode implies.
     */
    public final Object payload;
    public final ComponentOptions options;

    /**
     * Mode 0 constructor; the ViewPayload is stored untyped and recast in build.
     */
    public ReceiverComponent(AppComponent config, ViewPayload payload, RequestModuleBuilder builder, RequestHandler requestHandler, ResultSink sink, ComponentOptions options) {
        this.mode = 0;
        this.config = config;
        this.builder = builder;
        this.requestHandler = requestHandler;
        this.payload = payload;
        this.sink = sink;
        this.options = options;
    }

    public ReceiverComponent(AppComponent config, RequestModuleBuilder builder, AdParameters payload, RequestHandler requestHandler, ResultSink sink, ComponentOptions options) {
        this.mode = 1;
        this.config = config;
        this.builder = builder;
        this.payload = payload;
        this.requestHandler = requestHandler;
        this.sink = sink;
        this.options = options;
    }

    public ReceiverComponent(AppComponent config, RequestModuleBuilder builder, RequestHandler requestHandler, OverrideConfig payload, ResultSink sink, ComponentOptions options) {
        this.mode = 2;
        this.config = config;
        this.builder = builder;
        this.requestHandler = requestHandler;
        this.payload = payload;
        this.sink = sink;
        this.options = options;
    }

    @Override
    public final AdResult build(AdRequestData data, Bundle bundle, RequestStorage reqStorage, ResponseStorage respStorage) {
        byte type = this.mode;
        AppComponent context = this.config;
        ComponentOptions version = this.options;
        Object payload = this.payload;
        ResultSink sink = this.sink;
        RequestModuleBuilder builder = this.builder;
        switch (type) {
            case 0:
                builder.request = data;
                builder.extras = bundle;
                builder.callbacks = new CallbackBundle(respStorage, reqStorage, sink, (byte) 16);
                // The flag is read from the global FlagRegistry on every call; when it is off,
                // builder.options keeps whatever an earlier call left there.
                if (((Boolean) FlagRegistry.INSTANCE.store.get(Flags.OPTIONS_ENABLED)).booleanValue()) {
                    builder.options = version;
                }
                AppComponent component = context.root;
                RequestModule module = new RequestModule(builder);
                ViewPayload request = (ViewPayload) payload;
                AdapterModule adapter = new AdapterModule(null, (byte) 8);
                RequestHandler handler = this.requestHandler;
                Checks.requireType(handler, RequestHandler.class);
                Checks.requireType(request, ViewPayload.class);
                ViewPayloadComponent impl = new ViewPayloadComponent(component, adapter, request, new ConfigModule((byte) 2), handler, module, new UtilityModule((byte) 15), null, null);
                // The holder comes from the component's provider, and the request it creates is
                // fed straight back to its own load, whose result is returned.
                AdHolder adHolder = (AdHolder) impl.adProvider.get();
                return adHolder.load(adHolder.createRequest());
            case 1:
                builder.request = data;
                builder.extras = bundle;
                builder.callbacks = new CallbackBundle(respStorage, reqStorage, sink, (byte) 16);
                if (((Boolean) FlagRegistry.INSTANCE.store.get(Flags.OPTIONS_ENABLED)).booleanValue()) {
                    builder.options = version;
                }
                AppComponent component2 = context.root;
                RequestModule module2 = new RequestModule(builder);
                AdParameters adParam = (AdParameters) payload;
                RequestHandler handler2 = this.requestHandler;
                Checks.requireType(handler2, RequestHandler.class);
                Checks.requireType(adParam, AdParameters.class);
                AdParametersComponent impl2 = new AdParametersComponent(component2, new ConfigModule((byte) 2), handler2, module2, new UtilityModule((byte) 15), adParam, null, null);
                AdHolder adHolder2 = (AdHolder) impl2.adProvider.get();
                return adHolder2.load(adHolder2.createRequest());
            default:
                builder.request = data;
                builder.extras = bundle;
                builder.callbacks = new CallbackBundle(respStorage, reqStorage, sink, (byte) 16);
                // Overrides are copied only when their flag is on and a payload was given, so a
                // null payload leaves any earlier overrides on the builder.
                if (((Boolean) FlagRegistry.INSTANCE.store.get(Flags.OVERRIDES_ENABLED)).booleanValue() && payload != null) {
                    builder.overrides = (OverrideConfig) payload;
                }
                if (((Boolean) FlagRegistry.INSTANCE.store.get(Flags.OPTIONS_ENABLED)).booleanValue()) {
                    builder.options = version;
                }
                AppComponent component3 = context.root;
                RequestModule module3 = new RequestModule(builder);
                RequestHandler handler3 = this.requestHandler;
                Checks.requireType(handler3, RequestHandler.class);
                DefaultAdComponent impl3 = new DefaultAdComponent(component3, new ConfigModule((byte) 2), handler3, module3, new UtilityModule((byte) 15), null, null);
                // Here the holder comes from createAd directly instead of through a provider
                // field.
                AdHolder adHolder3 = impl3.createAd();
                return adHolder3.load(adHolder3.createRequest());
        }
    }
}
