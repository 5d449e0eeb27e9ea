/*
 * Builds one of several service objects on each create call, choosing by kind and reading its
 * context, executor and resource from the stored providers at that moment. The two constructors
 * take the same three providers in different orders and store them identically. Kinds 1 and 3
 * treat the executor provider as an AppConfigHolder and read a config from it instead of an
 * executor.
 */
package tech.talvodor.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements ServiceProvider {
    /**
     * Selects the branch in create. Values 0 to 4 have their own cases, and any other value builds
     * a ResourceService tagged 1.
     */
    public final byte kind;
    public final ContextProvider contextProvider;
    public final ResourceProvider resourceProvider;
    public final ExecutorProvider executorProvider;

    public ServiceFactory(ContextProvider contextProvider, ResourceProvider resourceProvider, ExecutorProvider executorProvider, byte kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.resourceProvider = resourceProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Lets callers pass the executor provider before the resource provider; the stored fields end
     * up the same.
     */
    public ServiceFactory(ContextProvider contextProvider, ExecutorProvider executorProvider, ResourceProvider resourceProvider, byte kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.contextProvider.get();
                // value is read directly from the field, not through a get call.
                StorageModule storage = (StorageModule) this.resourceProvider.value;
                Executor executor = (Executor) this.executorProvider.get();
                // ContextService receives tag 1 when backed by storage and tag 2 when backed by a
                // verifier.
                return new ContextService(context, storage, executor, (byte) 1);
            }
            case 1: {
                Context context = (Context) this.contextProvider.get();
                // Throws ClassCastException unless the executor provider passed in is an
                // AppConfigHolder.
                AppConfig appConfig = ((AppConfigHolder) this.executorProvider).getConfig();
                EventProvider eventProvider = (EventProvider) this.resourceProvider.value;
                WorkScheduler scheduler = SchedulerRegistry.DEFAULT;
                // Fails fast if the default scheduler is null.
                Validation.checkNotNull(scheduler);
                return new ConfiguredService(context, appConfig, eventProvider, scheduler);
            }
            case 2: {
                Context context = (Context) this.contextProvider.get();
                Verifier verifier = (Verifier) this.resourceProvider.value;
                Executor executor = (Executor) this.executorProvider.get();
                return new ContextService(context, verifier, executor, (byte) 2);
            }
            case 3: {
                Context context = (Context) this.contextProvider.get();
                Verifier verifier = (Verifier) this.resourceProvider.value;
                AppConfig appConfig = ((AppConfigHolder) this.executorProvider).getConfig();
                return new ConfiguredService(context, verifier, appConfig);
            }
            case 4: {
                Context context = (Context) this.contextProvider.get();
                Executor executor = (Executor) this.executorProvider.get();
                Resource resource = (Resource) this.resourceProvider.value;
                return new ResourceService(context, executor, resource, (byte) 0);
            }
            default: {
                Context context = (Context) this.contextProvider.get();
                Executor executor = (Executor) this.executorProvider.get();
                Resource resource = (Resource) this.resourceProvider.value;
                // Kind 4 gives ResourceService tag 0, and every kind outside 0 to 4 gives tag 1.
                return new ResourceService(context, executor, resource, (byte) 1);
            }
        }
    }
}
