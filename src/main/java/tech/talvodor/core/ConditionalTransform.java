/*
 * Continuation step for a load pipeline. Mode 0 handles a successful response by applying its
 * items, validating it and chaining a loader task. Any other mode handles a failure by chaining a
 * fallback task or by propagating the error. Each chained task is tracked under a numeric code and
 * finished by a ResultHandler on the same thread.
 */
package tech.talvodor.core;

import java.util.List;

public final class ConditionalTransform implements AsyncTransform {
    public final byte mode;
    public final LoadPipeline owner;

    public ConditionalTransform(LoadPipeline loadPipeline, byte b) {
        this.mode = b;
        this.owner = loadPipeline;
    }

    @Override
    public final PendingResult transformResult(Object obj) {
        switch (this.mode) {
            case 0:
                // A null response skips the item update but still goes to the validator.
                LoadResponse liveRegion = (LoadResponse) obj;
                if (liveRegion != null) {
                    LoadState loadState = this.owner.state;
                    List list = liveRegion.getItems();
                    // The handler is reset and the items are pushed under the state's lock before
                    // validation runs, so the items are applied even if the response is then
                    // rejected.
                    synchronized (loadState.lock) {
                        BaseHandler baseHandler = loadState.handler;
                        baseHandler.reset();
                        ((ItemSink) baseHandler.target).setItems((ItemList) list);
                    }
                }
                if (!this.owner.validator.isValid(liveRegion)) {
                    this.owner.errorReporter.report(20103);
                    throw new ApiException2(1);
                }
                LoadTasks loadTasks = this.owner.tasks;
                ResponseLoader responseLoader = loadTasks.loader;
                TaskResult task = ConfigFlag.submit(new LoaderTask(responseLoader, (byte) 7), responseLoader.executor);
                loadTasks.tracker.track(20304, task);
                return ConfigFlag.transform(task, new ResultHandler(this.owner, (byte) 0), SameThreadExecutor.INSTANCE);
            default:
                Throwable e = (Throwable) obj;
                if (this.owner.fallbackEnabled) {
                    LoadTasks fallbackTasks = this.owner.tasks;
                    TaskResult fallbackTask = ConfigFlag.submit(DefaultTasks.FALLBACK_TASK, fallbackTasks.fallbackExecutor);
                    fallbackTasks.tracker.track(20312, fallbackTask);
                    return ConfigFlag.transform(fallbackTask, new ResultHandler(this.owner, (byte) 1), SameThreadExecutor.INSTANCE);
                }
                // Without fallback, the original throwable is returned as a failed result rather
                // than thrown.
                return ConfigFlag.failed(e);
        }
    }
}
