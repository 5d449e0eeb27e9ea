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
    public final synchronized boolean blockUninterruptibly(long j) {
        boolean interrupted;
        // A non-positive timeout returns the current state without waiting.
        if (j <= 0) {
            return this.signaled;
        }
        this.monitor.getClass();
        long a2 = SystemClock.elapsedRealtime();
        long j2 = j + a2;
        // If adding the timeout overflows, the deadline wraps below now. The method then waits
        // without a limit.
        if (j2 < a2) {
            blockUninterruptibly();
        } else {
            interrupted = false;
            // Remaining time is recomputed after every wakeup, so spurious or early wakeups wait
            // again until the deadline.
            while (!this.signaled && a2 < j2) {
                try {
                    this.monitor.getClass();
                    wait(j2 - a2);
                } catch (InterruptedException unused) {
                    interrupted = true;
                }
                this.monitor.getClass();
                a2 = SystemClock.elapsedRealtime();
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
