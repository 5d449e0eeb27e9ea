/*
 * Holds two shared thread pools, both created once when the class loads.
 */
package tech.talvodor.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ClientExecutors {
    public static final ThreadPoolExecutor DEFAULT_EXECUTOR;
    public static final ExecutorService SINGLE_THREAD_EXECUTOR;

    static {
        // The SynchronousQueue stores no tasks, so each submit that finds no idle thread starts a
        // new one, with no upper limit. Two core threads stay alive, and extra threads exit after
        // 10 idle seconds.
        DEFAULT_EXECUTOR =
                new ThreadPoolExecutor(
                        2,
                        Integer.MAX_VALUE,
                        10L,
                        TimeUnit.SECONDS,
                        new SynchronousQueue<>(),
                        new NamedThreadFactory("ClientDefault", (byte) 0));
        // Runs tasks one at a time, in the order they were submitted, on a single named thread.
        SINGLE_THREAD_EXECUTOR =
                Executors.newSingleThreadExecutor(new NamedThreadFactory("ClientSingle", (byte) 0));
    }
}
