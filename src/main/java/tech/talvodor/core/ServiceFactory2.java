/*
 * Builds one service object per call, picked by the kind fixed at construction, mostly by passing
 * the provider's Context to a constructor or a static factory. Kinds 9 to 11 also take the shared
 * TaskRunners.executor, which goes through Checks.checkNotNull first, and kind 3 consults a
 * registry flag. Any kind outside 0 to 11 yields a new RemoteConfigLoader.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class ServiceFactory2 implements Factory {
    public final byte kind;
    public final ContextProvider contextProvider;

    public ServiceFactory2(ContextProvider contextProvider, byte kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                return new LocalStorage(this.contextProvider.getContext());
            case 1:
                return new FileStore(this.contextProvider.getContext());
            case 2: {
                // Returns the application's own ApplicationInfo rather than a new object, after
                // passing it through Checks.checkNotNull.
                ApplicationInfo applicationInfo = this.contextProvider.getContext().getApplicationInfo();
                Checks.checkNotNull(applicationInfo);
                return applicationInfo;
            }
            case 3: {
                Context context = this.contextProvider.getContext();
                Flag flag = Flags.ENABLE_FLAG;
                // The provider is looked up only when ENABLE_FLAG is true in the registry
                // settings. Otherwise create() returns null, so callers using kind 3 must accept
                // null.
                if (((Boolean) ServiceRegistry.instance.settings.get(flag)).booleanValue()) {
                    return ProviderUtils.getProvider(context);
                }
                return null;
            }
            case 4:
                // Besides the context, the store client gets settings read from
                // AppCore.instance.config at the time of the call.
                return new StoreClient(this.contextProvider.getContext(), AppCore.instance.config.getSettings());
            case 5:
                return ConfigHelper.create(this.contextProvider.getContext());
            case 6:
                return new PrefsStore(this.contextProvider.getContext());
            case 7:
                return new DiskCache(this.contextProvider.getContext());
            case 8:
                return new MemoryCache(this.contextProvider.getContext());
            case 9: {
                Context context = this.contextProvider.getContext();
                TaskRunner executor = TaskRunners.executor;
                Checks.checkNotNull(executor);
                return new TaskHandler(context, executor);
            }
            case 10: {
                TaskRunner executor = TaskRunners.executor;
                Checks.checkNotNull(executor);
                Context context = this.contextProvider.getContext();
                // Kinds 10 and 11 build the same ExecutorHolder type, but they pass the executor
                // and context in opposite orders with different byte selectors, 2 and 6.
                return new ExecutorHolder(executor, context, (byte) 2);
            }
            case 11: {
                Context context = this.contextProvider.getContext();
                TaskRunner executor = TaskRunners.executor;
                Checks.checkNotNull(executor);
                return new ExecutorHolder(context, executor, (byte) 6);
            }
            default:
                return new RemoteConfigLoader(this.contextProvider.getContext());
        }
    }
}
