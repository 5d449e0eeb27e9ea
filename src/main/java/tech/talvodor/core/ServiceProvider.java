/*
 * Factory that builds one of seventeen bindings, chosen by caseIndex, each time provide is called.
 * Most cases turn the secondary dependency into a source, take a ScheduledExecutorService from the
 * primary dependency and an Integer timeout from AppConfig flags, and wrap the three in a new
 * ScheduledTask. Case 6 instead yields a source set gated by a flag and a device check, case 15
 * yields a TaskScheduler over the shared background executor, and the default yields a
 * ViewEventBufferSet. The casts in each case fix which dependency types a given index must be
 * constructed with.
 */
package tech.talvodor.core;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceProvider implements DependencyFactory {
    // Selects which binding this instance provides.
    public final byte caseIndex;
    public final Dependency primaryProvider;
    public final Dependency secondaryProvider;

    public ServiceProvider(ManagerProvider provider, SetProvider secondaryProvider) {
        // The two-argument constructor always selects case 15, keeping the manager provider as
        // primary and the set provider as secondary; case 15 reads them in exactly these roles.
        this.caseIndex = 15;
        this.primaryProvider = provider;
        this.secondaryProvider = secondaryProvider;
    }

    public ServiceProvider(Dependency provider, Dependency secondaryProvider, byte delegateId) {
        this.caseIndex = delegateId;
        // The three-argument constructor swaps roles: its first argument becomes secondaryProvider
        // and its second becomes primaryProvider, so callers must pass the source-side dependency
        // first.
        this.secondaryProvider = provider;
        this.primaryProvider = secondaryProvider;
    }

    private Object provideInternal() {
        switch (this.caseIndex) {
            case 0: {
                SignalSource source = ((ExecutorProvider) this.secondaryProvider).get();
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                // The flag value is cast to Integer and widened to long, and a null value would
                // throw when intValue is called. Each ScheduledTask case reads its own timeout
                // key.
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.executorSourceTimeout)).intValue();
                return new ScheduledTask(source, timeout, service);
            }
            case 1: {
                // Case 1 mirrors case 0, using ExecutorProvider2 and its own timeout key.
                SignalSource source = ((ExecutorProvider2) this.secondaryProvider).get();
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.secondaryExecutorSourceTimeout)).intValue();
                return new ScheduledTask(source, timeout, service);
            }
            case 2: {
                ContextProvider contextProvider = (ContextProvider) this.secondaryProvider;
                BackgroundExecutor executor = ThreadPools.background;
                // The shared background executor is checked with Checks.checkNotNull before any
                // wrapper is built around it. Cases 2, 5 to 8, 10, 11 and 13 to 15 all do this.
                Checks.checkNotNull(executor);
                Context context = ((ContextSource) contextProvider.delegate).getContext();
                // SchedulerWrapper takes the executor first and the context second here and in
                // cases 6 and 14, but case 5 passes the context first.
                SchedulerWrapper wrapper = new SchedulerWrapper(executor, context, (byte) 0);
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.contextSchedulerTimeout)).intValue();
                return new ScheduledTask(wrapper, timeout, service);
            }
            case 3: {
                // Case 3 unwraps the holder's delegate and wraps its CachedData in a ResultWrapper
                // instead of calling an executor provider.
                CachedData data = (CachedData) ((Holder) this.secondaryProvider).delegate.provide();
                ResultWrapper wrapper = new ResultWrapper(data, (byte) 3);
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.cachedDataTimeout)).intValue();
                return new ScheduledTask(wrapper, timeout, service);
            }
            case 4: {
                SignalSource source = ((ExecutorProvider3) this.secondaryProvider).get();
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.primarySourceTimeout)).intValue();
                return new ScheduledTask(source, timeout, service);
            }
            case 5: {
                // Case 5 reaches the context through the holder's delegate, like cases 6, 10 and
                // 14.
                Context context = ((ContextSource) ((Holder) this.secondaryProvider).delegate).getContext();
                BackgroundExecutor executor = ThreadPools.background;
                Checks.checkNotNull(executor);
                SchedulerWrapper wrapper = new SchedulerWrapper(context, executor, (byte) 3);
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.contextFirstSchedulerTimeout)).intValue();
                return new ScheduledTask(wrapper, timeout, service);
            }
            case 6: {
                Holder holder = (Holder) this.secondaryProvider;
                BackgroundExecutor executor = ThreadPools.background;
                Checks.checkNotNull(executor);
                Context context = ((ContextSource) holder.delegate).getContext();
                SchedulerWrapper wrapper = new SchedulerWrapper(executor, context, (byte) 4);
                // Unlike the other cases, the primary dependency here supplies a Context rather
                // than an executor service.
                Context appContext = ((ContextSource) this.primaryProvider).getContext();
                SourceSet sources;
                // A SingletonSourceSet around the wrapper is returned only when the flag is true
                // and DeviceChecker reports the application context as supported. Otherwise the
                // shared EmptySourceSet.EMPTY is returned, and no executor service or timeout is
                // involved.
                if ((Boolean) AppConfig.instance.flags.get(ConfigKeys.singletonSourceEnabled)) {
                    DeviceChecker checker = Services.instance.deviceChecker;
                    if (DeviceChecker.isSupported(appContext)) {
                        int capacity = SourceSet.capacityHint;
                        sources = new SingletonSourceSet(wrapper);
                    } else {
                        int capacity = SourceSet.capacityHint;
                        sources = EmptySourceSet.EMPTY;
                    }
                } else {
                    int capacity = SourceSet.capacityHint;
                    sources = EmptySourceSet.EMPTY;
                }
                Checks.checkNotNull(sources);
                return sources;
            }
            case 7: {
                ProviderHolder holder = (ProviderHolder) this.secondaryProvider;
                BackgroundExecutor executor = ThreadPools.background;
                Checks.checkNotNull(executor);
                // Case 7 reads a SourceConfig from the holder's delegate through get and binds it
                // to the executor in a BoundTaskSource.
                SourceConfig config = holder.delegate.get();
                BoundTaskSource source = new BoundTaskSource(executor, config, (byte) 1);
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.boundTaskTimeout)).intValue();
                return new ScheduledTask(source, timeout, service);
            }
            case 8: {
                Holder holder = (Holder) this.secondaryProvider;
                BackgroundExecutor executor = ThreadPools.background;
                Checks.checkNotNull(executor);
                // Cases 8 and 11 build the source through the holder's delegate and wrap it with
                // the executor in an ExecutorResultWrapper.
                ProviderSource providerSource = (ProviderSource) holder.delegate.provide();
                ExecutorResultWrapper wrapper = new ExecutorResultWrapper(executor, providerSource, (byte) 3);
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.providerSourceTimeout)).intValue();
                return new ScheduledTask(wrapper, timeout, service);
            }
            case 9: {
                // Same pattern as case 3, with MediaState as the wrapped value.
                MediaState mediaState = (MediaState) ((Holder) this.secondaryProvider).delegate.provide();
                ResultWrapper wrapper = new ResultWrapper(mediaState, (byte) 4);
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.mediaStateTimeout)).intValue();
                return new ScheduledTask(wrapper, timeout, service);
            }
            case 10: {
                Holder holder = (Holder) this.secondaryProvider;
                BackgroundExecutor executor = ThreadPools.background;
                Checks.checkNotNull(executor);
                Context context = ((ContextSource) holder.delegate).getContext();
                // The job provider is itself the source handed to ScheduledTask.
                JobProvider jobProvider = new JobProvider(context, executor);
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.jobProviderTimeout)).intValue();
                return new ScheduledTask(jobProvider, timeout, service);
            }
            case 11: {
                Holder holder = (Holder) this.secondaryProvider;
                BackgroundExecutor executor = ThreadPools.background;
                Checks.checkNotNull(executor);
                UrlSource urlSource = (UrlSource) holder.delegate.provide();
                ExecutorResultWrapper wrapper = new ExecutorResultWrapper(executor, urlSource, (byte) 4);
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.urlSourceTimeout)).intValue();
                return new ScheduledTask(wrapper, timeout, service);
            }
            case 12: {
                // Case 12 uses the same ExecutorProvider3 as case 4, but takes its secondary
                // source and a separate timeout key.
                SignalSource source = ((ExecutorProvider3) this.secondaryProvider).getSecondary();
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.secondarySourceTimeout)).intValue();
                return new ScheduledTask(source, timeout, service);
            }
            case 13: {
                ProviderHolder2 holder = (ProviderHolder2) this.secondaryProvider;
                // Case 13 draws two dependencies from one holder: a NetworkClient from
                // clientDependency and a Context from contextDependency.
                NetworkClient client = (NetworkClient) holder.clientDependency.provide();
                BackgroundExecutor executor = ThreadPools.background;
                Checks.checkNotNull(executor);
                Context context = ((ContextSource) holder.contextDependency).getContext();
                NetworkWrapper wrapper = new NetworkWrapper(client, executor, context, (byte) 3);
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.networkClientTimeout)).intValue();
                return new ScheduledTask(wrapper, timeout, service);
            }
            case 14: {
                Holder holder = (Holder) this.secondaryProvider;
                BackgroundExecutor executor = ThreadPools.background;
                Checks.checkNotNull(executor);
                Context context = ((ContextSource) holder.delegate).getContext();
                SchedulerWrapper wrapper = new SchedulerWrapper(executor, context, (byte) 5);
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                long timeout = ((Integer) AppConfig.instance.flags.get(ConfigKeys.alternateSchedulerTimeout)).intValue();
                return new ScheduledTask(wrapper, timeout, service);
            }
            case 15: {
                BackgroundExecutor executor = ThreadPools.background;
                Checks.checkNotNull(executor);
                ScheduledExecutorService service = (ScheduledExecutorService) this.primaryProvider.provide();
                Set set = (Set) ((SetProvider) this.secondaryProvider).delegate.provide();
                SetWrapper setWrapper = new SetWrapper(set);
                // No timeout flag is read here; the set from the set provider is wrapped in a
                // SetWrapper and combined with both executors.
                return new TaskScheduler(executor, service, setWrapper);
            }
            default: {
                // Reached for case 16 and any other index outside 0 to 15. The secondary
                // dependency yields the buffer and the primary yields the set.
                ViewEventBuffer buffer = (ViewEventBuffer) ((ManagerProvider) this.secondaryProvider).provide();
                Set set = (Set) ((SetDependency) this.primaryProvider).provide();
                return new ViewEventBufferSet(buffer, set);
            }
        }
    }

    @Override
    public final Object provide() {
        // Every call rebuilds the result, returning a new object in each case except when case 6
        // returns the shared empty set.
        return provideInternal();
    }
}
