/*
 * Holds an access source, a scheduled executor and a data supplier for the tasks it creates.
 * createTask wraps one future in a MediaManager, passing this scheduler, the given object, null,
 * and the future three times, once inside an immutable one-element list.
 */
package tech.talvodor.core;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class TaskScheduler {
    public static final SchedulerConfig DEFAULT_CONFIG = SchedulerConfig.DEFAULT;
    public final AccessSource accessProvider;
    public final DataSupplier dataProvider;
    public final ScheduledExecutorService scheduler;

    public TaskScheduler(AccessSource accessSource, ScheduledExecutorService scheduledExecutorService, DataSupplier dataSupplier) {
        this.accessProvider = accessSource;
        this.scheduler = scheduledExecutorService;
        this.dataProvider = dataSupplier;
    }

    public final MediaManager createTask(Object obj, FutureHandle future) {
        List singletonList = Collections.singletonList(future);
        return new MediaManager(this, obj, null, future, singletonList, future);
    }
}
