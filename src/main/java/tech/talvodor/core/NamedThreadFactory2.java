/*
 * Creates threads through the JVM's default factory, each running the task wrapped in a
 * PriorityRunnable that also receives this factory, and names each thread from the prefix and a
 * running counter.
 */
package tech.talvodor.core;

import android.os.StrictMode;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 implements ThreadFactory {
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final byte priority;
    public final String namePrefix;
    public final AtomicLong threadCount = new AtomicLong();
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory2(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        // Stored as a byte, so an int outside -128 to 127 wraps around.
        this.priority = (byte) priority;
        this.threadPolicy = threadPolicy;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(this, runnable, (byte) 20);
        Thread thread = defaultFactory.newThread(priorityRunnable);
        // getAndIncrement keeps numbers unique across concurrent calls; with prefix "IO" the first
        // threads are "IO Thread #0" and "IO Thread #1".
        thread.setName(this.namePrefix + " Thread #" + this.threadCount.getAndIncrement());
        return thread;
    }
}
