package tech.talvodor.core;

import android.os.SystemClock;

/**
 * A one-shot latch.
 */
public final class OneShotLatch {
    public final SystemTimeSource monitor = SystemTimeSource.DEFAULT;
    public boolean signaled;

    public OneShotLatch(int i) {}

    /**
     * Causes the current thread to wait until the latch is open, unless it is interrupted.
     */
    public final synchronized void block() throws InterruptedException {
        while (!this.signaled) {
            this.monitor.getClass();
            wait();
        }
    }

    /**
     * Causes the current thread to wait until the latch is open, ignoring interrupts.
     */
    public final synchronized void blockUninterruptibly() {
        boolean interrupted = false;
        while (!this.signaled) {
            try {
                this.monitor.getClass();
                wait();
            } catch (InterruptedException unused) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Causes the current thread to wait until the latch is open, ignoring interrupts, and with a
     * specified timeout.
     */
    public final synchronized boolean blockUninterruptibly(long timeoutMillis) {
        boolean interrupted;
        // A non-positive timeout returns the current state without waiting.
        if (timeoutMillis <= 0) {
            return this.signaled;
        }
        this.monitor.getClass();
        long now = SystemClock.elapsedRealtime();
        long deadline = timeoutMillis + now;
        // If adding the timeout overflows, the deadline wraps below now. The method then waits
        // without a limit.
        if (deadline < now) {
            blockUninterruptibly();
        } else {
            interrupted = false;
            // Remaining time is recomputed after every wakeup, so spurious or early wakeups wait
            // again until the deadline.
            while (!this.signaled && now < deadline) {
                try {
                    this.monitor.getClass();
                    wait(deadline - now);
                } catch (InterruptedException unused) {
                    interrupted = true;
                }
                this.monitor.getClass();
                now = SystemClock.elapsedRealtime();
            }
            // The interrupt is restored after waiting, so callers still see it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        return this.signaled;
    }

    /**
     * Opens the latch, releasing all blocked threads.
     *
     * @return True if the latch was previously closed. False otherwise.
     */
    public final boolean open() {
        synchronized (this) {
            if (this.signaled) {
                return false;
            }
            // Only the first open notifies; later calls return false.
            this.signaled = true;
            notifyAll();
            return true;
        }
    }
}
