/*
 * Thread factory that names each thread from a fixed prefix, the given name and a running counter.
 */
package tech.talvodor.core;

import java.util.concurrent.ThreadFactory;

public final class GlideThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;
    public int threadIndex;

    public GlideThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        GlideThread thread = new GlideThread(this, runnable, "glide-" + name + "-thread-" + threadIndex);
        threadIndex++;
        return thread;
    }
}
