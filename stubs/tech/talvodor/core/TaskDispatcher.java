// Stand-in for kotlinx.coroutines' CoroutineDispatcher as its limited-parallelism queue sees it (renamed).
package tech.talvodor.core;

public abstract class TaskDispatcher {
    public abstract boolean isDispatchNeeded(Object context);

    public abstract void dispatch(Object context, Runnable block);
}
