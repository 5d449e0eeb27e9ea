/*
 * Creates threads named by a chosen prefix plus a running count.
 */
package tech.talvodor.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory
    implements ThreadFactory
{

    public NamedThreadFactory(boolean useWorkManagerPrefix)
    {
        this.useWorkManagerPrefix = useWorkManagerPrefix;
        threadCount = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable)
    {
        // The flag selects the prefix, and numbering starts at 1, so successive threads are named
        // "WM.task-1", "WM.task-2", and so on.
        String prefix = useWorkManagerPrefix ? "WM.task-" : "androidx.work-";
        // incrementAndGet keeps the numbers unique when several threads call the factory at once.
        return new Thread(runnable, (new StringBuilder(prefix)).append(threadCount.incrementAndGet()).toString());
    }

    public final AtomicInteger threadCount;
    public final boolean useWorkManagerPrefix;
}
