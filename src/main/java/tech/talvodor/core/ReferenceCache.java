/*
 * Cache that maps ReferenceKey lookups to values in a shared ConcurrentHashMap and is itself the
 * ReferenceQueue. run loops until the thread is interrupted, takes each reference queued here and
 * removes it as a key. get builds a temporary key, reads the map and always clears the key
 * afterwards.
 */
package tech.talvodor.core;

import java.lang.ref.ReferenceQueue;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ReferenceCache extends ReferenceQueue implements Runnable, Iterable {
    public static final PooledThreadLocal CLEANUP_POOL;
    public final ConcurrentHashMap map;
    public final boolean useThreadLocal;

    @NotNull
    @Override
    public Iterator iterator() {
        // Iteration goes through CacheIterator over the live entry set, so concurrent changes may
        // show up.
        return (new CacheIterator(this, map.entrySet().iterator()));
    }

    public void releaseKey(Object key) {
        ReferenceKey reference = (ReferenceKey)key;
        // Clearing the referent and hash lets a pooled key be reused without keeping the looked-up
        // object alive.
        reference.referent = null;
        reference.hash = 0;
    }

    @Override
    public void run() {
        try {
            while(!Thread.interrupted()) {
                // ReferenceQueue.remove blocks until a reference is queued, then that reference is
                // used as the key to drop its map entry.
                this.map.remove(this.remove());
            }
        } catch (InterruptedException e) {
            
        }
    }

    @Nullable
    public Object get(@NotNull Object key) {
        ReferenceKey lookupKey = this.createKey(key);
        Object value;

        try {
            value = this.map.get(lookupKey);
        } finally {
            // Runs in finally, so the key is cleared even if the map lookup throws.
            this.releaseKey(lookupKey);
        }

        return value;
    }

    @NotNull
    public ReferenceKey createKey(@NotNull Object referent) {
        // With useThreadLocal the key comes from the per-thread pool and is reused across calls;
        // otherwise each lookup allocates a new key.
        ReferenceKey key = this.useThreadLocal ? (ReferenceKey)CLEANUP_POOL.get() : new ReferenceKey();
        key.referent = referent;
        // The hash is the identity hash of the referent, not its hashCode.
        key.hash = System.identityHashCode(referent);
        return key;
    }

    @NotNull
    @Override
    public final String toString() {
        return this.map.toString();
    }

    public ReferenceCache(boolean useThreadLocal, @NotNull ConcurrentHashMap map) {
        this.map = map;
        this.useThreadLocal = useThreadLocal;
    }

    static {
        CLEANUP_POOL = new PooledThreadLocal((byte)14);
        new AtomicLong();
    }
}
