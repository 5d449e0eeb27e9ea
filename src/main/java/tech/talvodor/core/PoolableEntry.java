/*
 * Tracks whether an entry with a timeout is scheduled, guarded by one lock shared by every
 * instance. enqueue moves an idle entry to scheduled and hands it to TimeoutScheduler. tryRecycle
 * sets the state back to idle and reports whether the entry had timed out, taking it out of the
 * shared pool if it was still scheduled. Calls must alternate: enqueue, then tryRecycle.
 */
package tech.talvodor.core;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PoolableEntry extends TimeoutBase {
    public static final EntryQueue pool;
    public static PoolableEntry cachedInstance = null;
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition notEmpty = lock.newCondition();
    public static final char pollMillis = 60000;
    public static final long timeoutNanos = 60000000000L;
    public long timestamp = 0;
    // 0: idle, 1: scheduled, 2: timed out
    public byte state = 0;
    public int poolIndex = -1;

    static {
        // The shared pool starts with room for eight entries.
        EntryQueue entryQueue = new EntryQueue((byte) 6, false);
        entryQueue.entries = new PoolableEntry[8];
        pool = entryQueue;
    }

    public void onReset() {
    }

    public final boolean tryRecycle() {
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock();
        try {
            byte previous = this.state;
            this.state = (byte) 0;
            // State 1 means the timeout has not fired, so the entry leaves the pool and false is
            // returned. State 2 returns true and state 0 returns false.
            if (previous == 1) {
                pool.remove(this);
                return false;
            }
            boolean timedOut = previous == 2;
            return timedOut;
        } finally {
            reentrantLock.unlock();
        }
    }

    public final void enqueue() {
        boolean deadline;
        long timeMark = this.timeout;
        deadline = this.hasDeadline;
        // An entry with no timeout and no deadline is never scheduled and stays in state 0.
        if (timeMark == 0 && !deadline) {
            return;
        }
        ReentrantLock lock = PoolableEntry.lock;
        lock.lock();
        try {
            // A second enqueue without a tryRecycle in between finds a nonzero state and throws.
            if (this.state != (byte) 0) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            this.state = (byte) 1;
            TimeoutScheduler.schedule(this);
            lock.unlock();
        } catch (Throwable th) {
            lock.unlock();
            throw th;
        }
    }
}
